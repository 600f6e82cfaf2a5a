/*
 * Runs the signup step where the user picks up to three profile pictures and shares a location,
 * then uploads both to Firebase and opens InterestsActivity. Each picture slot opens a
 * library-or-camera dialog, and the chosen image goes through a 3:4 crop; selectedImage, set when
 * a slot is tapped, tells the crop callback which slot to fill and which next slot to unlock.
 * Tapping Next locks the slots, uploads each cropped image and shows the location prompt. The
 * location button asks for permission, then uses the last known fix or waits for a fresh one. A
 * fix writes coordinates and a geohash to the user document, starts the interests screen and
 * resolves the country twice: through Geocoder and through an HTTP geocoding call.
 */
package com.alnotra.alnotra.authentication.signup.signupAbout

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.firebase.geofire.GeoFireUtils
import com.firebase.geofire.GeoLocation
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.alnotra.alnotra.R
import com.alnotra.alnotra.authentication.signup.signupInterests.InterestsActivity
import com.alnotra.alnotra.databinding.SignupPicturesFragmentBinding
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.Values
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.decodeUri
import com.alnotra.alnotra.utils.disallowedCountries
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.goToFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID

class PicturesFrg : Fragment() {
    /**
     * View binding created in onViewCreated; every view access below assumes that has already run.
     */
    private lateinit var pictures: SignupPicturesFragmentBinding
    /**
     * Registered in onViewCreated rather than as a property; checkLocation launches it.
     */
    private lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Cropped image URIs per slot, set only by the crop callback and null until that slot is
     * cropped. onTapNext always uploads slot 1, uploads slot 2 if present, and uploads slot 3 only
     * when slot 2 is present too.
     */
    private var imageToUpload1: Uri? = null
    private var imageToUpload2: Uri? = null
    private var imageToUpload3: Uri? = null
    /**
     * FileProvider URI handed to the camera, kept so the TakePicture callback can crop the same
     * file.
     */
    private var imageUri: Uri? = null
    /**
     * Slot being chosen: 0, 1 or 2, read later by the crop callback.
     */
    private var selectedImage = 0
    private var currentView: View? = null
    /**
     * Context captured in onViewCreated; later callbacks dereference it with !!.
     */
    private var picturesContext: Context? = null
    /**
     * The single active location-updates callback, kept so it can be removed before a new request
     * or in onDestroyView.
     */
    private var locationUpdatesCallback: LocationCallback? = null

    /**
     * GetContent yields null when the user backs out of the picker, so nothing is cropped.
     */
    private val selectPictureLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) startCrop(uri)
        }

    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
            if (success) {
                // imageUri is the file the camera wrote into, set in takePicture just before
                // launch.
                imageUri?.let { startCrop(it) }
            }
        }

    /**
     * Fills the slot recorded in selectedImage with the cropped image and unlocks the following
     * slot.
     */
    private val cropImage =
        registerForActivityResult(CropImageContract()) { result ->
            val picture = when (selectedImage) {
                // For example, selectedImage 1 targets picture2; any value other than 1 or 2
                // targets picture1.
                1 -> pictures.picture2
                2 -> pictures.picture3
                else -> pictures.picture1
            }
            // A failed crop leaves the slot and the Next button unchanged and only logs an event
            // whose name embeds result.error.
            if (result.isSuccessful) {
                Glide.with(this).load(result.uriContent).circleCrop()
                    .placeholder(R.drawable.ic_add).into(picture)
                // Removes the ImageView tint so the loaded photo shows in its own colours.
                picture.imageTintList = null
                // Any successful crop enables Next. Listeners for the second and third slots are
                // attached only below, after the slot before them has been cropped, so the first
                // crop is always slot 1 and onTapNext can rely on imageToUpload1.
                enableNext(true)

                when (selectedImage) {
                    0 -> {
                        pictures.picture2.setOnClickListener { selectPicture2() }
                        pictures.btnPicture2.setOnClickListener { selectPicture2() }
                        pictures.btnPicture2.visibility = View.VISIBLE
                        imageToUpload1 = result.uriContent!!
                    }
                    1 -> {
                        pictures.picture3.setOnClickListener { selectPicture3() }
                        pictures.btnPicture3.setOnClickListener { selectPicture3() }
                        pictures.btnPicture3.visibility = View.VISIBLE
                        imageToUpload2 = result.uriContent!!
                    }
                    else -> {
                        imageToUpload3 = result.uriContent!!
                    }
                }
            } else analytics("err_crop_${result.error}")
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.signup_pictures_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        pictures = SignupPicturesFragmentBinding.bind(view)
        picturesContext = context

        // The callback prefers fine over coarse permission, passes getLastLocation an analytics
        // tag naming which one was granted, and falls back to missingLocation when neither is
        // granted.
        locationPermissionRequest =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                if (permissions.getOrDefault(
                        Manifest.permission.ACCESS_FINE_LOCATION, false
                    )
                ) {
                    // Precise location access granted.
                    getLastLocation("location_fine_is_null")
                } else if (permissions.getOrDefault(
                        Manifest.permission.ACCESS_COARSE_LOCATION, false
                    )
                ) {
                    // Only approximate location access granted.
                    getLastLocation("location_coarse_is_null")
                } else {
                    // No location access granted.
                    missingLocation("location_allowed_2")
                }
            }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        pictures.back.setOnClickListener {
            // Replaces the content of R.id.fragment with the gender step.
            goToFragment(activity?.supportFragmentManager?.beginTransaction(), R.id.fragment, GenderFrg())
            events("back to gender page")
        }

        pictures.picture1.setOnClickListener { selectPicture1() }
        pictures.btnPicture1.setOnClickListener { selectPicture1() }
        pictures.btnNext.setOnClickListener { onTapNext() }
        pictures.btnLocation.setOnClickListener { checkLocation() }
    }

    override fun onDestroyView() {
        // Stops a pending location request so no fix is delivered after the view is gone.
        locationUpdatesCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationUpdatesCallback = null
        super.onDestroyView()
    }

    /**
     * errorString is only an analytics tag. A cached fix goes straight to getLocation; otherwise
     * the failure is reported and live updates are started.
     */
    private fun getLastLocation(errorString: String) {
        val locationResult = fusedLocationClient.lastLocation
        locationResult.addOnSuccessListener { location: Location? ->
            if (location != null) {
                getLocation(location)
            } else {
                missingLocation(errorString)
                // The prompt already shows cannot_find and the button is hidden, but a later fix
                // from the updates still continues through getLocation.
                requestLocationUpdates()
            }
        }.addOnFailureListener {
            // For example, "location_coarse_is_null" becomes "location_coarse_is_null_failed".
            missingLocation("${errorString}_failed")
        }
    }

    /**
     * Positive button opens the gallery and neutral button opens the camera. There is no negative
     * button, so dismissing the dialog selects nothing.
     */
    private fun chooseMedia() {
        MaterialAlertDialogBuilder(picturesContext!!)
            .setPositiveButton(resources.getString(R.string.choose_from_library)) { _, _ ->
                selectPictureLauncher.launch("image/*")
                events("choose picture from library")
            }.setNeutralButton(resources.getString(R.string.take_photo)) { _, _ ->
                takePicture()
                events("take selfie")
            }.show()
    }

    private fun takePicture() {
        // The camera is only launched when CAMERA is already granted.
        if (ContextCompat.checkSelfPermission(picturesContext!!,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val photoFile: File = createPictureFile()

            val uri = FileProvider.getUriForFile(requireContext(),
                "${activity?.packageName}.provider",
                photoFile)
            imageUri = uri

            takePictureLauncher.launch(uri)
        } else {
            // Request code 1010 is not handled in this class, so granting the permission does not
            // open the camera; the user has to tap the slot again.
            ActivityCompat.requestPermissions(requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
                1010)
        }
    }

    /**
     * createTempFile inserts random characters between prefix and suffix. If getExternalFilesDir
     * returns null, it falls back to the default temporary directory.
     */
    private fun createPictureFile(): File {
        val storageDir: File? = requireContext()
            .getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(
            "JPEG_${UUID.randomUUID()}_",
            ".jpg",
            storageDir
        )
    }

    private fun selectPicture1() {
        chooseMedia()
        // Setting the slot after chooseMedia still works because show() returns before the user
        // can pick anything.
        selectedImage = 0
        events("upload first picture")
    }

    private fun selectPicture2() {
        chooseMedia()
        selectedImage = 1
        events("upload second picture")
    }

    private fun selectPicture3() {
        chooseMedia()
        selectedImage = 2
        events("upload third picture")
    }

    /**
     * Crop settings: guidelines shown, fixed 3:4 aspect ratio, flipping disabled.
     */
    private fun startCrop(imageUri: Uri) {
        cropImage.launch(
            options(imageUri) {
                setGuidelines(CropImageView.Guidelines.ON)
                // PNG output is later decoded and recompressed as JPEG during upload.
                setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                setAspectRatio(3, 4)
                setAllowFlipping(false)
            }
        )
    }

    /**
     * Requests both permissions together; the user may grant only coarse.
     */
    private fun checkLocation() {
        locationPermissionRequest.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    /**
     * Builds a callback that uses the first non-null location in a batch, then unregisters itself
     * so only one fix is processed.
     */
    private fun requestLocationUpdates() {
        val locationCallback: LocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                for (location in locationResult.locations) {
                    if (location != null) {
                        getLocation(location)
                        fusedLocationClient.removeLocationUpdates(this)
                        break
                    }
                }
            }
        }
        // High-accuracy request with a 10000 ms interval.
        val locationRequest: LocationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            10000L
        ).build()
        // Drops any earlier callback so at most one request is tracked in locationUpdatesCallback.
        locationUpdatesCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationUpdatesCallback = locationCallback
        LocationServices.getFusedLocationProviderClient(requireActivity())
            .requestLocationUpdates(locationRequest, locationCallback, null)
    }

    /**
     * Locks every slot and Next so the chosen images cannot change during upload, then reveals the
     * location prompt.
     */
    private fun onTapNext() {
        enableNext(false)
        pictures.picture1.isClickable = false
        pictures.btnPicture1.isClickable = false
        pictures.picture2.isClickable = false
        pictures.btnPicture2.isClickable = false
        pictures.picture3.isClickable = false
        pictures.btnPicture3.isClickable = false
        pictures.whiteViewPictures.visibility = View.VISIBLE
        pictures.locationAnimation.visibility = View.VISIBLE
        pictures.locationAnimation.playAnimation()
        pictures.locationLabel.visibility = View.VISIBLE
        pictures.btnLocation.visibility = View.VISIBLE
        // The three uploads run concurrently; each passes its slot as order.
        uploadProfilePicturesToFireStorage(imageToUpload1!!)
        if (imageToUpload2 != null) {
            uploadProfilePicturesToFireStorage(imageToUpload2!!, 1)
            if (imageToUpload3 != null) uploadProfilePicturesToFireStorage(imageToUpload3!!, 2)
        }
    }

    /**
     * Stores the image under a random name and then writes its download URL into the user document
     * field for its slot.
     */
    private fun uploadProfilePicturesToFireStorage(imageToUpload: Uri, order: Int = 0) {
        val imageFileName: String = UUID.randomUUID().toString()
        // The user id falls back to currentUser.uid when currentUserId() returns null; the same
        // pattern is used for every write below.
        val imageFileRef: StorageReference = DB.picturesRef(currentUserId() ?: currentUser.uid)
            .child("$imageFileName.jpg")

        // If decodeUri returns null, compress is skipped and an empty byte array is uploaded.
        val bmp: Bitmap? = decodeUri(picturesContext!!, imageToUpload, 700)

        val baos = ByteArrayOutputStream()
        // JPEG at quality 90, whatever format the crop produced.
        bmp?.compress(Bitmap.CompressFormat.JPEG, 90, baos)
        val data: ByteArray = baos.toByteArray()
        val metadata: StorageMetadata = StorageMetadata.Builder()
            .setContentType("application/octet-stream")
            .build()
        val uploadTask: UploadTask = imageFileRef.putBytes(data, metadata)

        uploadTask.addOnSuccessListener {
            // An unsuccessful download-URL lookup returns silently without writing anything.
            DB.picturesRef(currentUserId() ?: currentUser.uid).child("$imageFileName.jpg")
                .downloadUrl.addOnCompleteListener {
                    if (!it.isSuccessful) return@addOnCompleteListener
                    // update user with download url
                    val field = "profile_image_$order"
                    DB.usersRef.document(currentUserId() ?: currentUser.uid)
                        .update(mapOf(field to it.result.toString()))
                        .addOnFailureListener {
                            analytics("err_uploading_download_url")
                        }
                    // Only the third picture's upload sets tokens to 10 and merges pictures=true
                    // into the tokens document. It does not wait for the other uploads.
                    if (order == 2) {
                        DB.usersRef.document(currentUserId() ?: currentUser.uid)
                            .update(mapOf("tokens" to 10))
                        DB.tokensRef.document(currentUserId() ?: currentUser.uid)
                            .set(mapOf(Pair("pictures", true)), SetOptions.merge())
                    }
                }
        }.addOnFailureListener {
            analytics("err_uploading_${it.localizedMessage}")
        }
    }

    private fun mapsApiCountry(location: Location) {
        // The key is read from the manifest meta-data entry PLACES_KEY.
        val apiKey = requireContext().applicationInfo?.metaData?.getString("PLACES_KEY")
        val result =
            "${Values.mapsApi}/maps/api/geocode/json?address=${location.latitude},${location.longitude}&sensor=false&language=en&key=$apiKey"
        // execute blocks, hence the IO dispatcher; the FirebasePerfOkHttpClient wrapper records
        // the call for Performance Monitoring.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val client = OkHttpClient()
                val request = Request.Builder().url(result).build()
                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                if (response.isSuccessful) {
                    // Only the first geocoding result's address components are used.
                    val responseString = response.body?.string()
                    val json = Gson()
                    val data = json.fromJson(responseString, MapsApiResult::class.java)
                    if (data.results.isNotEmpty()) {
                        val components = data.results[0].addressComponents
                        updateUserInfoFromAddressComponents(components)
                    } else analytics("missing_country_api")
                } else {
                    // Closes the unread body on a non-success response.
                    response.close()
                    analytics("failed_connection_location_signup")
                }
            } catch (e: Exception) {
                analytics("failed_connection_location_signup")
            }
        }
    }

    /**
     * Gson target types mirroring just the JSON fields read here; SerializedName maps the
     * snake_case keys.
     */
    data class MapsApiResult(
        @SerializedName("results") val results: List<MapsApiResultItem>,
    )

    data class MapsApiResultItem(
        @SerializedName("address_components") val addressComponents: List<MapsApiAddressComponent>,
    )

    data class MapsApiAddressComponent(
        @SerializedName("long_name") val longName: String,
        @SerializedName("short_name") val shortName: String,
        val types: List<String>
    )

    /**
     * For each component, when takes only the first matching type, so a component tagged both
     * country and locality writes only country.
     */
    fun updateUserInfoFromAddressComponents(
        addressComponents: List<MapsApiAddressComponent>
    ) {
        for (component in addressComponents) {
            when {
                component.types.contains("country") -> {
                    val country = component.longName
                    if (country.isNotEmpty()) {
                        updateUserField("country", country)
                    }
                }

                // Both locality and administrative_area_level_3 write "locality"; when both
                // appear, the later one in the list is issued last.
                component.types.contains("locality") -> {
                    val city = component.longName
                    if (city.isNotEmpty()) {
                        updateUserField("locality", city)
                    }
                }

                component.types.contains("administrative_area_level_3") -> {
                    val city = component.longName
                    if (city.isNotEmpty()) {
                        updateUserField("locality", city)
                    }
                }
            }
        }
    }

    /**
     * Update with no success or failure listener.
     */
    private fun updateUserField(fieldName: String, fieldValue: Any) {
        DB.usersRef.document(currentUserId() ?: currentUser.uid)
            .update(mapOf(fieldName to fieldValue))
    }

    /**
     * The geocoder lookup runs in the background, while the steps after launch run immediately on
     * the calling thread without waiting for it.
     */
    private fun getLocation(location: Location) {
        lifecycleScope.launch(Dispatchers.IO) {
            // getFromLocation blocks, hence the IO dispatcher. It asks for one result, and an
            // IOException yields null.
            val gcd = Geocoder(picturesContext!!, Locale.ENGLISH)
            val geoCoder = try {
                gcd.getFromLocation(location.latitude, location.longitude, 1)
            } catch (e: IOException) {
                null
            }
            // "default" marks that no country was found; in that case this path writes nothing.
            val country: String = geoCoder?.firstOrNull()?.countryName ?: "default"
            if (country != "default") {
                // A disallowed country only sets disabled to 1 and never stores the country.
                if (disallowedCountries.contains(country)) {
                    analytics("disallowed_country_$country")
                    events("signup from disallowed country: $country")
                    DB.usersRef.document(currentUserId() ?: currentUser.uid)
                        .update(mapOf("disabled" to 1))
                } else {
                    currentUser.country = country

                    DB.usersRef.document(currentUserId() ?: currentUser.uid).update(
                        mapOf("country" to currentUser.country)
                    )
                }
            }
        }
        // The interests screen starts before either country lookup has finished.
        pictures.locationAnimation.cancelAnimation()
        ActivityUtils.startActivity(Intent(picturesContext, InterestsActivity::class.java))

        // Geohash precision is 11 characters.
        val geoHash = GeoFireUtils.getGeoHashForLocation(
            GeoLocation(
                location.latitude,
                location.longitude
            ), 11
        )
        // Coordinates are stored as strings, and signup_status 1 marks this step done.
        DB.usersRef.document(currentUserId() ?: currentUser.uid).update(
            mapOf(
                Pair("location_lat", location.latitude.toString()),
                Pair("location_long", location.longitude.toString()),
                Pair("signup_status", 1),
                Pair("geoHash", geoHash)
            )
        )
        // The HTTP lookup also writes "country", with no ordering against the Geocoder write
        // above.
        getCountry(location)
        events("go to interests page")
    }

    private fun getCountry(location: Location) {
        mapsApiCountry(location)
    }

    /**
     * Shows cannot_find, hides the location button and logs the given tag.
     */
    private fun missingLocation(error: String) {
        pictures.locationLabel.text = StringUtils.getString(R.string.cannot_find)
        pictures.btnLocation.visibility = View.INVISIBLE
        analytics(error)
    }

    /**
     * Only isEnabled differs between the two branches; both apply the primary background and white
     * text.
     */
    private fun enableNext(boolean: Boolean) {
        if (boolean) {
            pictures.btnNext.isEnabled = true
            pictures.btnNext.backgroundTintList =
                ContextCompat.getColorStateList(picturesContext!!, R.color.primary)
            pictures.btnNext.setTextColor(
                ContextCompat.getColorStateList(picturesContext!!, R.color.white)
            )
        } else {
            pictures.btnNext.isEnabled = false
            pictures.btnNext.backgroundTintList =
                ContextCompat.getColorStateList(picturesContext!!, R.color.primary)
            pictures.btnNext.setTextColor(
                ContextCompat.getColorStateList(picturesContext!!, R.color.white)
            )
        }
    }
}
