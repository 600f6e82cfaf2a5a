/*
 * Builds the account screen for the signed-in user from the shared currentUser object, and keeps
 * parts of it current with Firebase listeners. When the view is created, it binds the layout and
 * fills the pictures, name, profile completion, star rating, tokens and like or dislike counters.
 * It then registers a Firestore listener and three Realtime Database child listeners, and removes
 * all of them when the view is destroyed. A profile picture flows from a library pick or a camera
 * capture, through a crop, to a JPEG upload to Firebase Storage. The download URL is then stored
 * both on currentUser and in the user document. Other taps open bottom sheets or replace the
 * account container with a settings, profile, preferences, tokens, liked-by or disliked fragment,
 * hiding the tab bar each time.
 */
package com.alnotra.alnotra.account

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.storage.StorageMetadata
import com.alnotra.alnotra.R
import com.alnotra.alnotra.account.preferences.PreferencesFrg
import com.alnotra.alnotra.account.profile.ProfileFrg
import com.alnotra.alnotra.account.settings.SettingsFrg
import com.alnotra.alnotra.databinding.AccountFragmentBinding
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.ScrollToTopDelegate
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.convertAge
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.decodeUri
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.goToFragment
import com.alnotra.alnotra.utils.hideKeyboard
import com.alnotra.alnotra.utils.isValidName
import com.alnotra.alnotra.utils.tokensCurrentUser
import com.alnotra.alnotra.utils.updateTokens
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID

/**
 * Fragment for the user's own account tab, built on ScrollToTopDelegate so the host can scroll it
 * back to the top.
 */
class AccountFrg: Fragment(), ScrollToTopDelegate {

    /**
     * View binding, assigned in onViewCreated; every setup method and result callback reads it, so
     * none may run before that assignment.
     */
    lateinit var account: AccountFragmentBinding
    /**
     * Context captured in onViewCreated and force-unwrapped at each use, so those uses assume the
     * view exists.
     */
    private var accountContext: Context? = null
    private var currentView: View? = null
    /**
     * Picture slot the crop result goes to: 0 for picture1, 1 for picture2, anything else for
     * picture3.
     */
    private var selectedImage: Int = 0
    /**
     * Camera output URI, kept because the TakePicture result only reports success and not where
     * the photo was written.
     */
    private var imageUri: Uri? = null
    private var imageToUpload1: Uri? = null
    private var imageToUpload2: Uri? = null
    private var imageToUpload3: Uri? = null
    /**
     * Like total shown in likedText; the one-shot fetch and the live listeners both update it, and
     * each reads the other's value.
     */
    var likesAdded = 0
    /**
     * Dislike total shown in dislikedText, kept the same way as likesAdded.
     */
    var dislikedAdded = 0
    private var tokensListener: ListenerRegistration? = null
    /**
     * Every query and child listener registered through listenChildren, so onDestroyView can
     * detach each pair.
     */
    private val childListeners = mutableListOf<Pair<Query, ChildEventListener>>()

    /**
     * Activity result launchers are registered as fields because registration must happen before
     * the fragment reaches STARTED. A picked image goes straight to cropping, and a cancelled pick
     * (null URI) does nothing.
     */
    private val selectPictureLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null)
            startCrop(uri)
    }

    /**
     * Runs after the camera returns. On success the photo already sits at imageUri, so that URI is
     * the one cropped.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
        if (success)
            imageUri?.let { startCrop(it) }
    }

    /**
     * The crop result view defaults to picture1, and selectedImage switches it to picture2 or
     * picture3. On success the image is shown circular, the tint is cleared so the real colours
     * appear, and the URI is uploaded with the index of its slot. On failure only an analytics
     * event is logged.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        var picture = account.picture1
        if (selectedImage == 1) {
            picture = account.picture2
        } else if (selectedImage == 2) {
            picture = account.picture3
        }
        if (result.isSuccessful) {
            Glide.with(this).load(result.uriContent).circleCrop().placeholder(
                R.drawable.ic_add).into(picture)
            picture.imageTintList = null
            when (selectedImage) {
                0 -> {
                    imageToUpload1 = result.uriContent!!
                    uploadProfilePicturesToFireStorage(result.uriContent!!)
                }
                1 -> {
                    imageToUpload2 = result.uriContent!!
                    uploadProfilePicturesToFireStorage(result.uriContent!!, 1)
                }
                else -> {
                    imageToUpload3 = result.uriContent!!
                    uploadProfilePicturesToFireStorage(result.uriContent!!, 2)
                }
            }
        } else {
            analytics("err_crop_account${result.error}")
        }
    }

    /**
     * Only inflates the layout; binding and all setup wait for onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.account_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view

        // Must come first, since every call below reads account.
        account = AccountFragmentBinding.bind(view)
        accountContext = context
        // fillCompletion runs before setupName, but they read different fields. So the percentage
        // can stay below 100 even after setupName hides the complete button, and the reverse can
        // also happen.
        fillCompletion()
        setupPictures()
        setupName()
        setLikedNumber()
        setDislikedNumber()
        likesGivenListener()
        dislikesGivenListener()
        setupTokens()
        setupRating()

        account.settings.setOnClickListener {
            showSettings()
        }
        // The liked-by button is hidden when liked_by is 0 and shown for any other value.
        account.likedByText.text = currentUser.liked_by.toString()
        if (currentUser.liked_by == 0) account.likedByBtn.visibility = View.GONE else account.likedByBtn.visibility = View.VISIBLE

        account.editProfile.setOnClickListener {
            goToProfile()
        }
        account.editPreferences.setOnClickListener {
            goToPreferences()
        }
        account.likedByBtn.setOnClickListener {
            openLikedBy()
        }
        account.dislikedBtn.setOnClickListener {
            openDisliked()
        }
        events("go to account")
    }

    /**
     * Detaches the Firestore listener and every child listener before the view goes away, so no
     * callback writes to a destroyed binding. The list is cleared so a recreated view starts
     * empty.
     */
    override fun onDestroyView() {
        tokensListener?.remove()
        tokensListener = null
        childListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        childListeners.clear()
        super.onDestroyView()
    }

    /**
     * Use this instead of calling addChildEventListener directly, so the listener is detached in
     * onDestroyView.
     */
    private fun listenChildren(query: Query, listener: ChildEventListener) {
        query.addChildEventListener(listener)
        childListeners.add(query to listener)
    }

    /**
     * Picture1 and picture2 are always tappable. Picture3 becomes tappable only once a second or
     * third image is stored, so slots fill in order. Each stored image URL is loaded with a
     * circular crop, and its placeholder tint is removed.
     */
    private fun setupPictures() {
        account.picture1.setOnClickListener {
            selectPicture1()
        }
        account.picture2.setOnClickListener {
            selectPicture2()
        }
        if (currentUser.profile_image_0.isNotEmpty()) {
            Glide.with(accountContext!!).load(currentUser.profile_image_0).circleCrop().into(account.picture1)
            account.picture1.imageTintList = null
        }
        if (currentUser.profile_image_1.isNotEmpty()) {
            Glide.with(accountContext!!).load(currentUser.profile_image_1).circleCrop().into(account.picture2)
            account.picture2.imageTintList = null
            account.picture3.isClickable = true
            account.picture3.setOnClickListener { selectPicture3() }
        }
        if (currentUser.profile_image_2.isNotEmpty()) {
            account.picture3.isClickable = true
            account.picture3.setOnClickListener { selectPicture3() }
            Glide.with(accountContext!!).load(currentUser.profile_image_2).circleCrop().into(account.picture3)
            account.picture3.imageTintList = null
        }
    }

    /**
     * Fills the name and age line, shows a verified badge, decides whether the completion button
     * shows, and validates name edits.
     */
    private fun setupName() {
        account.nameText.setText(currentUser.username)
        // verified 1 and 2 both show the badge and hide the verify button, and differ only in
        // tint. Any other value leaves the layout defaults.
        if (currentUser.verified == 1) {
            account.verifiedIcon.backgroundTintList = ContextCompat.getColorStateList(accountContext!!, R.color.tertiary)
            account.verifiedIcon.visibility = View.VISIBLE
            account.verifyBtn.visibility = View.GONE
        } else if (currentUser.verified == 2) {
            account.verifiedIcon.backgroundTintList = ContextCompat.getColorStateList(accountContext!!, R.color.secondary)
            account.verifiedIcon.visibility = View.VISIBLE
            account.verifyBtn.visibility = View.GONE
        }

        // Gender 0 or 1 adds a word before the age, e.g. "<man>, <age text>". Any other value
        // shows the age alone.
        if (currentUser.gender == 0 || currentUser.gender == 1) {
            val gender = if (currentUser.gender == 0) StringUtils.getString(R.string.man) else StringUtils.getString(R.string.woman)
            account.info.text = "${gender}, ${StringUtils.getString(R.string.years_old, convertAge(currentUser.birthdate.toLong()))}"
        } else {
            account.info.text = StringUtils.getString(R.string.years_old, convertAge(currentUser.birthdate.toLong()))
        }
        // The complete button opens the completion sheet if any one of these fields is still
        // unset. Only when none is unset is the button hidden.
        if (currentUser.profile_image_0.isEmpty() ||
            currentUser.profile_image_1.isEmpty() ||
            currentUser.profile_image_2.isEmpty() ||
            currentUser.bio.isEmpty() ||
            currentUser.height == 0 ||
            currentUser.livesIn.isEmpty() ||
            currentUser.lookingFor == 3 ||
            currentUser.job.isEmpty()
            ) account.completeBtn.setOnClickListener {
                val bottomSheet = CompletionBottomSheet()
                bottomSheet.show(requireActivity().supportFragmentManager, "CompletionBottomSheet")
                events("open completion")
            }
        else account.completeBtn.visibility = View.GONE
        account.verifyBtn.setOnClickListener { verifyProfile() }

        // Leaving the field saves a name that passes isValidName and has at least 3 characters.
        // Otherwise the field reverts to the stored username and the rejected text is logged.
        account.nameText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                account.nameText.clearFocus()
                hideKeyboard(this)
                if (account.nameText.text.toString().isValidName && account.nameText.text.toString().length > 2) updateName()
                else {
                    analytics("upd_name_not_valid_${account.nameText.text}")
                    account.nameText.setText(currentUser.username)
                }
            }
        }
        // Applies the same rule when the keyboard Done action fires. Returning false lets the
        // IME's default handling go on.
        account.nameText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                account.nameText.clearFocus()
                hideKeyboard(this)
                if (account.nameText.text.toString().isValidName && account.nameText.text.toString().length > 2) updateName()
                else {
                    analytics("upd_name_not_valid_${account.nameText.text}")
                    account.nameText.setText(currentUser.username)
                }
            }
            false
        }
    }

    /**
     * The percentage starts at 12.5 without checking the first picture. Each of seven more filled
     * fields adds 12.5, so all eight give 100. For example, with only a bio and a job: 12.5 + 12.5
     * + 12.5 = 37.5, shown as 37% after toInt.
     */
    private fun fillCompletion() {
        var completionNumber = 12.5
        if (currentUser.profile_image_1.isNotEmpty()) completionNumber += 12.5
        if (currentUser.profile_image_2.isNotEmpty()) completionNumber += 12.5
        if (currentUser.bio.isNotEmpty()) completionNumber += 12.5
        if (currentUser.height != 0) completionNumber += 12.5
        if (currentUser.livesIn.isNotEmpty()) completionNumber += 12.5
        if (currentUser.relationshipStatus != 5) completionNumber += 12.5
        if (currentUser.job.isNotEmpty()) completionNumber += 12.5

        account.completion.text = "${StringUtils.getString(R.string.completion, completionNumber.toInt())}%"
    }

    /**
     * Tapping the tokens area opens TokensFrg. Each time the user's tokens document fires, the
     * count is rebuilt from currentUser.
     */
    private fun setupTokens() {
        account.tokensContainer.setOnClickListener {
            openTokens()
        }
        tokensListener = DB.tokensRef.document(currentUser.uid).addSnapshotListener { value, _ ->
            val nht = currentUser.tokens + currentUser.tokensPurchased
            account.tokensNumber.text = nht.toString()
        }
    }

    /**
     * Maps score to star images in half-star steps, using strict greater-than. For example, 3.2
     * passes "> 3.0" and gives three full stars and a half fourth. Stars a branch does not set
     * keep the layout's default image. A score of 0 or less changes none of them.
     */
    private fun setupRating() {
        val score = currentUser.score

        if (score > 4.5) {
            account.star1.setImageResource(R.drawable.ic_star)
            account.star2.setImageResource(R.drawable.ic_star)
            account.star3.setImageResource(R.drawable.ic_star)
            account.star4.setImageResource(R.drawable.ic_star)
            account.star5.setImageResource(R.drawable.ic_star)
        } else if (score > 4.0) {
            account.star1.setImageResource(R.drawable.ic_star)
            account.star2.setImageResource(R.drawable.ic_star)
            account.star3.setImageResource(R.drawable.ic_star)
            account.star4.setImageResource(R.drawable.ic_star)
            account.star5.setImageResource(R.drawable.ic_star_half)
        } else if (score > 3.5) {
            account.star1.setImageResource(R.drawable.ic_star)
            account.star2.setImageResource(R.drawable.ic_star)
            account.star3.setImageResource(R.drawable.ic_star)
            account.star4.setImageResource(R.drawable.ic_star)
        } else if (score > 3.0) {
            account.star1.setImageResource(R.drawable.ic_star)
            account.star2.setImageResource(R.drawable.ic_star)
            account.star3.setImageResource(R.drawable.ic_star)
            account.star4.setImageResource(R.drawable.ic_star_half)
        } else if (score > 2.5) {
            account.star1.setImageResource(R.drawable.ic_star)
            account.star2.setImageResource(R.drawable.ic_star)
            account.star3.setImageResource(R.drawable.ic_star)
        } else if (score > 2.0) {
            account.star1.setImageResource(R.drawable.ic_star)
            account.star2.setImageResource(R.drawable.ic_star)
            account.star3.setImageResource(R.drawable.ic_star_half)
        } else if (score > 1.5) {
            account.star1.setImageResource(R.drawable.ic_star)
            account.star2.setImageResource(R.drawable.ic_star)
        } else if (score > 1.0) {
            account.star1.setImageResource(R.drawable.ic_star)
            account.star2.setImageResource(R.drawable.ic_star_half)
        } else if (score > 0.5) {
            account.star1.setImageResource(R.drawable.ic_star)
        } else if (score > 0.0) {
            account.star1.setImageResource(R.drawable.ic_star_half)
        }

        // Below 4.0 the rating text asks the user to improve, and all five stars get the error
        // tint. This happens whatever image each star received above.
        if (score < 4.0) {
            account.rating.text = StringUtils.getString(R.string.improve_score)
            account.star1.backgroundTintList = ContextCompat.getColorStateList(accountContext!!, R.color.error)
            account.star2.backgroundTintList = ContextCompat.getColorStateList(accountContext!!, R.color.error)
            account.star3.backgroundTintList = ContextCompat.getColorStateList(accountContext!!, R.color.error)
            account.star4.backgroundTintList = ContextCompat.getColorStateList(accountContext!!, R.color.error)
            account.star5.backgroundTintList = ContextCompat.getColorStateList(accountContext!!, R.color.error)
        }
    }

    /**
     * Navigation methods replace the rootViewAccount container through goToFragment. They hide the
     * tab bar with INVISIBLE, so it keeps its layout space.
     */
    private fun showSettings() {
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        val fr = SettingsFrg()
        goToFragment(ft, R.id.rootViewAccount, fr)
        requireActivity().findViewById<View>(R.id.tabBar).visibility = View.INVISIBLE
        events("go to settings")
    }

    /**
     * The positive button opens the system picker for any image type. The neutral button starts
     * the camera path.
     */
    private fun chooseMedia() {
        val mediaOptionsDialog = MaterialAlertDialogBuilder(accountContext!!).setPositiveButton(resources.getString(R.string.choose_from_library)
        ) { _, _ ->
            selectPictureLauncher.launch("image/*")
            events("choose picture from library account")
        }.setNeutralButton(resources.getString(R.string.take_photo)
        ) { _, _ ->
            takePicture()
            events("take selfie account")
        }
        mediaOptionsDialog.show()
    }

    /**
     * With camera permission granted, an empty file is created and shared through FileProvider.
     * The authority "<package>.provider" must match a provider declared in the manifest. Without
     * permission, only the permission request is made and no photo is taken on this call.
     */
    private fun takePicture() {
        if (ContextCompat.checkSelfPermission(accountContext!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val file = createPictureFile()
            val uri = FileProvider.getUriForFile(requireContext(), "${requireActivity().packageName}.provider", file)
            imageUri = uri
            takePictureLauncher.launch(uri)
        } else ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 1010)
    }

    /**
     * A unique temp JPEG in the app's external Pictures directory; the UUID keeps captures from
     * colliding.
     */
    private fun createPictureFile(): File {
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("JPEG_${UUID.randomUUID()}_", ".jpg", storageDir)
    }

    /**
     * selectedImage is set after chooseMedia, but the dialog only shows, and its buttons fire
     * later. So the slot is always set before any pick or crop result arrives.
     */
    private fun selectPicture1() {
        chooseMedia()
        selectedImage = 0
    }

    private fun selectPicture2() {
        chooseMedia()
        selectedImage = 1
    }

    private fun selectPicture3() {
        chooseMedia()
        selectedImage = 2
    }

    /**
     * Crops with guidelines at a fixed 3:4 ratio and no flipping. The output is PNG, and the
     * upload re-encodes it as JPEG.
     */
    private fun startCrop(imageUri: Uri) {
        cropImage.launch(
            options(imageUri) {
            setGuidelines(CropImageView.Guidelines.ON)
            setOutputCompressFormat(Bitmap.CompressFormat.PNG)
            setAspectRatio(3,4)
            setAllowFlipping(false)
        })
    }

    /**
     * Decodes the cropped image, compresses it to JPEG at quality 90, and uploads it under a
     * random name in the user's pictures folder. After the upload, the download URL replaces the
     * URL stored for the slot and is written to the "profile_image_<index>" field. The index
     * default of 0 targets the first picture.
     */
    private fun uploadProfilePicturesToFireStorage(uri: Uri, index: Int = 0) {
        val uuid = UUID.randomUUID().toString()
        val fileRef = DB.picturesRef(currentUserId()!!).child("${uuid}.jpg")
        val originalBitmap: Bitmap? = decodeUri(accountContext!!, uri, 700)
        val baos = ByteArrayOutputStream()
        originalBitmap?.compress(Bitmap.CompressFormat.JPEG, 90, baos)
        val data = baos.toByteArray()
        val metadata = StorageMetadata.Builder()
            .setContentType("application/octet-stream")
            .build()
        val uploadTask = fileRef.putBytes(data, metadata)
        // The download URL is fetched on a second reference built from the same uuid name,
        // pointing at the uploaded file.
        uploadTask.addOnSuccessListener {
            DB.picturesRef(currentUserId()!!).child("${uuid}.jpg").downloadUrl.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    analytics("err_uploading_download_url_account")
                    return@addOnCompleteListener
                }
                // The old file for the slot is deleted before the URL is replaced. Slot 1 also
                // unlocks picture3, and slot 2 also refreshes completion and grants 10 tokens
                // once, guarded by tokensCurrentUser.pictures.
                when (index) {
                    0 -> {
                        deleteImage(currentUser.profile_image_0)
                        currentUser.profile_image_0 = task.result.toString()
                        events("first pictures updated")
                    }
                    1 -> {
                        deleteImage(currentUser.profile_image_1)
                        currentUser.profile_image_1 = task.result.toString()
                        account.picture3.isClickable = true
                        account.picture3.setOnClickListener { selectPicture3() }
                        account.picture3.backgroundTintList = ContextCompat.getColorStateList(accountContext!!, R.color.primary)
                        events("second pictures updated")
                    }
                    2 -> {
                        deleteImage(currentUser.profile_image_2)
                        currentUser.profile_image_2 = task.result.toString()
                        fillCompletion()
                        if (!tokensCurrentUser.pictures) {
                            updateTokens(account.rootViewAccount, 10, "pictures", accountContext!!, false)
                            tokensCurrentUser.pictures = true
                        }
                        events("third pictures updated")
                    }
                }
                // The field name is built from the index, so 0, 1 and 2 must match the
                // profile_image_0..2 document fields. A failed write is only logged.
                DB.usersRef.document(currentUserId()!!).update(mapOf("profile_image_$index" to task.result.toString())).addOnFailureListener {
                    analytics("err_uploading_download_url_account")
                }
            }
            // These run on upload success without waiting for the download URL. Any new picture
            // drops the admin like, and a disabled value of 2 is reset to 0 both locally and in
            // the user document.
            removeAdminLike()
            if (currentUser.disabled == 2) {
                currentUser.disabled = 0
                prefs?.profileChanged = true
                DB.usersRef.document(currentUserId()!!).update(mapOf("disabled" to 0))
            }
        }.addOnFailureListener {
            analytics("err_uploading_account${it.localizedMessage}")
        }
    }

    // Takes the stored file name out of the download URL and deletes that file
    private fun deleteImage(url: String) {
        if (url.isNotEmpty()) {
            // For example, a URL containing "profile_images%2Fabc.jpg?alt=media" yields "abc.jpg":
            // the text after the encoded folder marker, cut at the query string.
            val splitString = url.split("profile_images%2F")
            val removed = splitString[1]
            val newString = removed.split("?")
            val imageName = newString[0]
            DB.picturesRef(currentUserId()!!).child(imageName).delete()
        }
    }

    /**
     * Saves the edited name to currentUser and the user document. Like a picture change, it also
     * drops the admin like.
     */
    private fun updateName() {
        currentUser.username = account.nameText.text.toString()
        DB.usersRef.document(currentUserId()!!).update(mapOf("username" to currentUser.username))
        removeAdminLike()
        events("username updated")
    }

    private fun verifyProfile() {
        val bottomSheet = VerificationBottomSheet()
        bottomSheet.show(requireActivity().supportFragmentManager, "VerificationBottomSheet")
    }

    /**
     * Counts every child under the user's likes node, whatever its value, and passes the count to
     * TokensFrg as the Long "currentUserSwipes". Navigation happens only if that read succeeds;
     * the event is logged right away.
     */
    private fun openTokens() {
        val bundle = Bundle()
        val nhtFrg = TokensFrg()
        val ref = DB.userLikesRef(currentUserId()).orderByKey().get()
        ref.addOnSuccessListener {
            val count = it.children.count()
            bundle.putLong("currentUserSwipes", count.toLong())
            nhtFrg.arguments = bundle
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            goToFragment(ft, R.id.rootViewAccount, nhtFrg)
            requireActivity().findViewById<View>(R.id.tabBar).visibility = View.INVISIBLE
        }
        events("open NHTs view")
    }

    /**
     * Sums the entries whose value is 1.0 and those whose value is 2.0, with the second read
     * nested so both counts are known together. For example, 4 and 1 give 5, which is shown and
     * stored in likesAdded.
     */
    private fun setLikedNumber() {
        val like = DB.userLikesRef(currentUserId()).orderByValue().equalTo(1.0).get()
        like.addOnSuccessListener {
            val superLike = DB.userLikesRef(currentUserId()).orderByValue().equalTo(2.0).get()
            superLike.addOnSuccessListener { superLikeSnapshot ->
                account.likedText.text = (it.childrenCount + superLikeSnapshot.childrenCount).toString()
                likesAdded = (it.childrenCount + superLikeSnapshot.childrenCount).toInt()
            }
        }
    }

    /**
     * Counts entries whose value is 0.0. The disliked button shows only when there is at least
     * one.
     */
    private fun setDislikedNumber() {
        val dislike = DB.userLikesRef(currentUserId()).orderByValue().equalTo(0.0).get()
        dislike.addOnSuccessListener {
            account.dislikedText.text = it.childrenCount.toString()
            dislikedAdded = it.childrenCount.toInt()
            if (it.childrenCount.toInt() > 0) account.dislikedBtn.visibility = View.VISIBLE else account.dislikedBtn.visibility = View.GONE }
    }

    /**
     * Both listeners share one key list and counter, so a key seen under either value counts once.
     * Child-added fires for existing entries first. With likesAdded already 5 from the fetch, five
     * initial events bring the counter to 5 without changing the text, and a sixth raises it to 6.
     * If the events come first, each one raises likesAdded, and the fetch later writes the same
     * total.
     */
    private fun likesGivenListener() {
        var likedByUsers = 0
        val uidsAdded: MutableList<String?> = mutableListOf()
        val valueEventListener = object : ChildEventListener {
            override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildKey: String?) {
                if (!uidsAdded.contains(dataSnapshot.key)) {
                    likedByUsers += 1
                    uidsAdded.add(0, dataSnapshot.key)
                    if (likedByUsers > likesAdded) {
                        likesAdded += 1
                        account.likedText.text = likesAdded.toString()
                    }
                }
            }
            override fun onChildChanged(
                dataSnapshot: DataSnapshot,
                previousChildKey: String?
            ) {
            }
            override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            }
            override fun onChildMoved(
                dataSnapshot: DataSnapshot,
                previousChildKey: String?
            ) {
            }
            override fun onCancelled(databaseError: DatabaseError) {}
        }
        // The query is the same as setLikedNumber's first read, registered through listenChildren
        // so it is detached with the view.
        listenChildren(DB.userLikesRef(currentUserId()).orderByValue().equalTo(1.0), valueEventListener)

        val valueEventListenerSuper = object : ChildEventListener {
            override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildKey: String?) {
                if (!uidsAdded.contains(dataSnapshot.key)) {
                    likedByUsers += 1
                    uidsAdded.add(0, dataSnapshot.key)
                    if (likedByUsers > likesAdded) {
                        likesAdded += 1
                        account.likedText.text = likesAdded.toString()
                    }
                }
            }

            override fun onChildChanged(
                dataSnapshot: DataSnapshot,
                previousChildKey: String?
            ) {
            }

            override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            }

            override fun onChildMoved(
                dataSnapshot: DataSnapshot,
                previousChildKey: String?
            ) {
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }
        // The second query, for value 2.0, feeds the same shared counter and key list.
        listenChildren(DB.userLikesRef(currentUserId()).orderByValue().equalTo(2.0), valueEventListenerSuper)
    }

    /**
     * Works like likesGivenListener for entries with value 0.0. It also shows the disliked button
     * once the count passes zero.
     */
    private fun dislikesGivenListener() {
        var dislikedUsers = 0
        val uidsAdded: MutableList<String?> = mutableListOf()
        val valueEventListener = object : ChildEventListener {
            override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildKey: String?) {
                if (!uidsAdded.contains(dataSnapshot.key)) {
                    dislikedUsers += 1
                    uidsAdded.add(0, dataSnapshot.key)
                    if (dislikedUsers > dislikedAdded) {
                        dislikedAdded += 1
                        account.dislikedText.text = dislikedAdded.toString()
                        if (dislikedAdded > 0) account.dislikedBtn.visibility = View.VISIBLE else account.dislikedBtn.visibility = View.GONE
                    }
                }
            }
            override fun onChildChanged(
                dataSnapshot: DataSnapshot,
                previousChildKey: String?
            ) {
            }
            override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            }
            override fun onChildMoved(
                dataSnapshot: DataSnapshot,
                previousChildKey: String?
            ) {
            }
            override fun onCancelled(databaseError: DatabaseError) {}
        }
        listenChildren(DB.userLikesRef(currentUserId()).orderByValue().equalTo(0.0), valueEventListener)
    }

    /**
     * The liked-by and disliked screens replace the account container and hide the tab bar, like
     * the other navigation methods, and log both analytics and an event.
     */
    private fun openLikedBy() {
        val likedByFrg = LikedByFrg()
        goToFragment(requireActivity().supportFragmentManager.beginTransaction(), R.id.rootViewAccount, likedByFrg)
        requireActivity().findViewById<View>(R.id.tabBar).visibility = View.INVISIBLE
        analytics("opened_liked_by")
        events("open liked by view")
    }

    private fun openDisliked() {
        val dislikesFrg = DislikedFrg()
        goToFragment(requireActivity().supportFragmentManager.beginTransaction(), R.id.rootViewAccount, dislikesFrg)
        requireActivity().findViewById<View>(R.id.tabBar).visibility = View.INVISIBLE
        analytics("opened_disliked")
        events("open disliked view")
    }

    private fun goToProfile() {
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        val fr = ProfileFrg()
        goToFragment(ft, R.id.rootViewAccount, fr)
        requireActivity().findViewById<View>(R.id.tabBar).visibility = View.INVISIBLE
        events("go to profile")
    }

    private fun goToPreferences() {
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        val fr = PreferencesFrg()
        goToFragment(ft, R.id.rootViewAccount, fr)
        requireActivity().findViewById<View>(R.id.tabBar).visibility = View.INVISIBLE
        events("go to preferences")
    }

    // Drops the admin account's like of this user, if an admin uid is set in the manifest meta-data
    private fun removeAdminLike() {
        // GET_META_DATA is needed for metaData to be filled in; without it the bundle is null and
        // no like is removed.
        val applicationInfo = requireContext().packageManager.getApplicationInfo(requireContext().packageName, PackageManager.GET_META_DATA)
        val bundle = applicationInfo?.metaData
        val adminUid = bundle?.getString("ADMIN_UID")
        if (adminUid != null) DB.userLikesRef(adminUid).child(currentUser.uid).removeValue()
    }

    /**
     * Called through ScrollToTopDelegate; it scrolls the profile scroll view back to its origin
     * with animation.
     */
    override fun scrollToTop() {
        account.scrollProfile.smoothScrollTo(0, 0)
    }
}
