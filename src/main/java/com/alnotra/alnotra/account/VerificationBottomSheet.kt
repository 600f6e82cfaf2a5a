/*
 * Takes a photo with the camera app and uploads it to mark the user's profile as verified. The
 * button calls takeSelfie, which creates a temp JPEG file, shares it through a FileProvider URI
 * and launches the camera. If the CAMERA permission isn't granted, it asks for it first, and a
 * grant re-enters takeSelfie. When the camera returns OK, uploadImageToVerify decodes and
 * recompresses the picture and stores it in Firebase Storage. It then fetches the download URL,
 * updates the Account tab's button and icon, closes the sheet, and writes the URL and the verified
 * flag to the user's document. The uri and imageFile fields carry the current photo between these
 * steps.
 */
package com.alnotra.alnotra.account

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.firebase.storage.StorageMetadata
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.VerificationBsBinding
import com.alnotra.alnotra.fragments
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.decodeUri
import com.alnotra.alnotra.utils.events
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.UUID

class VerificationBottomSheet : BottomSheetDialogFragment() {
    // The Account tab's button and icon, found when used, so a sheet the system made again finds
    // those of the tab shown now.
    private val button: MaterialButton get() = (fragments[3] as AccountFrg).account.verifyBtn
    private val icon: ImageView get() = (fragments[3] as AccountFrg).account.verifiedIcon
    lateinit var currentView: View
    private var verificationContext: Context? = null
    private lateinit var verification: VerificationBsBinding
    /**
     * Both launchers are registered in onViewCreated, which runs before the fragment starts, as
     * registerForActivityResult requires.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Set by takeSelfie just before the camera launches and read by the camera result callback. It
     * is uninitialised until the first successful takeSelfie.
     */
    private lateinit var uri: Uri
    /**
     * Holds only the latest temp file. It is deleted when a newer one replaces it, after every
     * camera result, and when the permission is denied.
     */
    private var imageFile: File? = null

    companion object {
        const val TAG = "VerificationBottomSheet"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.verification_bs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.currentView = view
        verification = VerificationBsBinding.bind(currentView)
        verificationContext = context

        requireActivity().window.statusBarColor = ContextCompat.getColor(
            requireActivity(),
            R.color.primaryLight
        )

        //Open camera
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The upload decodes the file into memory before returning, so deleting the file
                // just below doesn't affect the bytes being sent.
                uploadImageToVerify(uri)
                events("verify profile")
            }
            imageFile?.delete()
        }

        //Permissions
        cameraPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // A grant runs takeSelfie again, which creates a fresh temp file and deletes the
                // previous one.
                takeSelfie()
            } else {
                imageFile?.delete()
                verification.verifyBtn.visibility = View.INVISIBLE
                verification.title.text = StringUtils.getString(R.string.allow_camera)
            }
        }
        verification.verifyAnimation.playAnimation()
        verification.verifyBtn.setOnClickListener { takeSelfie() }
    }

    private fun takeSelfie() {
        // createTempFile adds its own random characters and the ".jpg" suffix to this prefix.
        val imageFileName = UUID.randomUUID().toString()
        val storageDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )
        var image: File? = null
        try {
            image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
            )
        } catch (exception: IOException) {
            // On an IOException, image stays null, so nothing is launched and the error only goes
            // to analytics.
            analytics(
                "err_creating_verify_image_" + exception
                    .localizedMessage
            )
        }
        if (image != null) {
            imageFile?.delete()
            imageFile = image
            // FileProvider.getUriForFile throws unless a provider with this exact authority is
            // declared for the app.
            uri = FileProvider.getUriForFile(
                verificationContext!!, verificationContext!!
                    .packageName + ".provider", image
            )
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // Lets the camera app use the content URI it writes the photo to.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            // Permission is checked each time a photo is taken. The request path doesn't launch
            // the camera itself; it relies on the permission callback calling takeSelfie again.
            if (ContextCompat.checkSelfPermission(
                    verificationContext!!,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                resultLauncher.launch(takePictureIntent)
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    private fun uploadImageToVerify(uri: Uri) {
        val imageFileName = UUID.randomUUID().toString()
        val ref = DB.storageRef.child(
            "users/"
                    + currentUserId() + "/verify_images"
        ).child("$imageFileName.jpg")

        //Compress verification image
        val bitmap = decodeUri(verificationContext!!, uri, 500) ?: run {
            analytics("err_decoding_verify_image")
            return
        }
        val baos = ByteArrayOutputStream()
        // JPEG quality 70 on the 0–100 scale keeps the bytes sent to storage smaller.
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            70, baos
        )
        val fileInBytes = baos.toByteArray()

        //create file metadata including the content type
        val metadata: StorageMetadata = StorageMetadata.Builder()
            .setContentType("application/octet-stream")
            .build()

        //upload file to firebase storage
        ref.putBytes(fileInBytes, metadata).addOnSuccessListener { snapshot ->
            //get image url after upload
            ref.downloadUrl.addOnCompleteListener {
                // If the URL can't be fetched, the button, icon and user document stay unchanged
                // and the sheet stays open, while the uploaded file stays in storage.
                if (!it.isSuccessful) {
                    analytics("err_getting_verify_image_url")
                    return@addOnCompleteListener
                }
                // These go through the getters, which look up the Account tab at this moment, so
                // the tab currently shown is the one updated.
                button.visibility = View.GONE
                icon.backgroundTintList = ContextCompat.getColorStateList(
                    verificationContext!!, R.color.tertiary
                )
                // The sheet closes before the database writes. The code after this still works
                // because verificationContext keeps the context captured in onViewCreated.
                dismiss()

                // ADMIN_UID comes from the application meta-data in the manifest. When it is
                // absent, the likes cleanup is skipped.
                val applicationInfo = verificationContext!!.packageManager
                    .getApplicationInfo(
                        verificationContext!!.packageName,
                        PackageManager.GET_META_DATA
                    )
                val bundle = applicationInfo.metaData
                val adminUid = bundle.getString("ADMIN_UID")
                //Clear likes to admin on verified
                if (adminUid != null) {
                    // Removes the current user's entry under the admin's likes.
                    DB.userLikesRef(adminUid).child(currentUser.uid).removeValue()
                }
                // The image and the verified mark are written together, so neither stands without
                // the other.
                DB.usersRef.document(currentUserId() ?: currentUser.uid).update(
                    mapOf(
                        "verify_image" to it.result.toString(),
                        "verified" to 1
                    )
                ).addOnSuccessListener {
                    // The in-memory user is marked verified only once the document update
                    // succeeds.
                    currentUser.verified = 1
                }.addOnFailureListener { exception ->
                    analytics(
                        "err_uploading_verify_image_url"
                    )
                }
            }
        }.addOnFailureListener { exception ->
            analytics(
                "err_uploading_verify_" + exception
                    .localizedMessage
            )
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss; the binding still points at the sheet's view, so the animation
        // can be cancelled here.
        verification.verifyAnimation.cancelAnimation()
        events("close verification")
    }
}
