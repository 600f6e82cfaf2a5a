/*
 * Drives the account screens end to end under Robolectric against in-process Firebase fakes. It
 * checks both what the screens show and what lands in Firestore, the Realtime Database and
 * Storage. Each test resets World and seeds a signed-up user through openAccount before any
 * activity exists. It then launches the app from MainActivity, follows it to TabActivity, acts on
 * views and settles after every step so posted work and fake tasks finish. Pickers, the camera and
 * the cropper are answered by hand, by feeding each intent the activity started its result through
 * shadowOf(tab).receiveResult.
 */
package com.alnotra.alnotra.account

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.alnotra.alnotra.MainActivity
import com.alnotra.alnotra.R
import com.alnotra.alnotra.TabActivity
import com.alnotra.alnotra.World
import com.alnotra.alnotra.account.profile.ProfileFrg
import com.alnotra.alnotra.fragments
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.Values
import com.canhub.cropper.CropImage
import com.google.android.material.slider.Slider
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.firestore
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.OutputStream

/** The Account tab of a signed-up user: overview, pictures, name, completion, edit profile, selfie verification. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
  /**
   * Both are set by openAccount, and the selfie test reassigns tab after recreating the activity,
   * so helpers read tab afresh on each call.
   */
  private lateinit var tabs: ActivityController<TabActivity>
  private lateinit var tab: TabActivity
  /**
   * A getter rather than a stored value, so it picks up whatever fragment sits in fragments[3] at
   * call time, including after the activity is recreated.
   */
  private val account get() = (fragments[3] as AccountFrg).account
  /**
   * The fake storage's in-memory map from object path to bytes; tests both seed it and inspect it
   * directly.
   */
  private val files get() = FirebaseStorage.getInstance().files
  /**
   * Fetches a snapshot and waits for it through done, so callers can read fields straight away.
   */
  private fun doc(coll: String, id: String) = done(Firebase.firestore.collection(coll).document(id).get())
  private fun rtdb(path: String) = FirebaseDatabase.getInstance().reference.child(path)
  private fun color(id: Int) = ContextCompat.getColor(tab, id)
  private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
  /**
   * Bottom sheets are found by fragment tag, and the double bang makes a test fail here if the
   * sheet never opened.
   */
  private fun sheet(tag: String) = tab.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
  /**
   * Asks the fake for the download URL of a stored path, so the test compares against the URL the
   * app itself would obtain.
   */
  private fun storageUrl(path: String) = done(FirebaseStorage.getInstance().reference.child(path).downloadUrl).toString()
  /**
   * True only if the node holds a value; tests use it to check that a node was removed.
   */
  private fun inRtdb(path: String) = done(rtdb(path).get()).exists()

  /** World.await without Tasks.await, which refuses Robolectric's main thread (the tests' thread). */
  private fun <T> done(task: Task<T>): T { World.settle(3000) { task.isComplete }; return task.result }
  /**
   * Realtime Database prefix of the admin's like list; tests seed the user's entry under it and
   * expect the app to remove it after a profile change.
   */
  private val adminLike = "user-likes/ADMIN_UID_PLACEHOLDER"

  /** Seeds Anna with [fields] (then [seed]), starts the app as a fresh launch does and opens the Account tab. */
  private fun openAccount(fields: Map<String, Any> = emptyMap(), tokens: Map<String, Any>? = null, seed: (String) -> Unit = {}): String {
    // Seeding happens before any activity exists, so the app's start reads the seeded user;
    // offMain is needed because this seeding awaits tasks.
    val uid = offMain { World.signedUpUser("Anna", gender = 1, fields = fields) }
    // With null no tokens document is written at all, while an empty map writes an empty one that
    // the award flags are later added to.
    if (tokens != null) done(Firebase.firestore.collection("tokens").document(uid).set(tokens))
    // seed runs with the main looper in place, unlike the seeding above, so anything in it that
    // awaited through Tasks.await would be refused; the seeds here only start writes.
    seed(uid)
    // Points the public-directory lookup at external storage so
    // Environment.getExternalStoragePublicDirectory returns a writable path; the selfie test
    // writes the camera's photo there.
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()) // as on a device
    // setup drives MainActivity through create, start and resume; the TabActivity it starts is
    // kept as a controller so the selfie test can recreate it.
    tabs = World.follow(Robolectric.buildActivity(MainActivity::class.java).setup().get(), TabActivity::class.java)
    tab = tabs.get()
    // Waits until the account fragment is attached before switching to its tab.
    World.settle { fragments[3].isAdded }
    Values.tab.tabBar.selectedItemId = R.id.account
    World.settle()
    return uid
  }

  /** World's seeding (Tasks.await refuses the main thread) with the main looper hidden from this thread meanwhile. */
  @Suppress("UNCHECKED_CAST")
  private fun <T> offMain(block: () -> T): T {
    // Reads Looper's private static sThreadLocal by reflection; removing its value makes this
    // thread appear to have no looper while block runs.
    val looper = Looper::class.java.getDeclaredField("sThreadLocal").apply { isAccessible = true }.get(null) as ThreadLocal<Looper>
    looper.remove()
    // The finally restores the main looper even when block throws, so later code on this thread,
    // Robolectric's included, still finds it.
    try { return block() } finally { looper.set(Looper.getMainLooper()) }
  }

  /**
   * Writes a 60 by 80 PNG and closes the stream through use; the quality of 100 has no effect on
   * PNG, which is lossless.
   */
  private fun png(out: OutputStream) = out.use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
  /**
   * Returns a file Uri to a fresh PNG in the cache directory; the same name is overwritten on each
   * call.
   */
  private fun image(name: String): Uri = File(tab.cacheDir, name).also { png(it.outputStream()) }.let { Uri.fromFile(it) }

  /** Taps [picture], picks the library or the camera in the dialog, then answers the picker and the cropper. */
  private fun changePicture(picture: View, camera: Boolean) {
    // In the source dialog the neutral button leads to the camera and the positive one to the
    // library.
    World.touch(picture)
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(if (camera) DialogInterface.BUTTON_NEUTRAL else DialogInterface.BUTTON_POSITIVE).performClick()
    World.settle()
    // nextStartedActivityForResult pops the request from the shadow's queue, so the picker and
    // then the cropper are read in the order they were started.
    val picker = shadowOf(tab).nextStartedActivityForResult.intent
    if (camera) {
      assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, picker.action)
      // The camera answers with no data intent, while the library answers with the picked file's
      // Uri.
      shadowOf(tab).receiveResult(picker, RESULT_OK, null)
    } else shadowOf(tab).receiveResult(picker, RESULT_OK, Intent().setData(image("picked.png")))
    World.settle()
    // Picking only starts the cropper; the upload follows from the cropper's result.
    val cropper = shadowOf(tab).nextStartedActivityForResult.intent
    val cropped = image("cropped.png")
    // Both Uri arguments point at cropped.png.
    val result = CropImage.ActivityResult(cropped, cropped, null, FloatArray(8), Rect(), 0, Rect(), 1)
    shadowOf(tab).receiveResult(cropper, RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
    World.settle()
  }

  /**
   * Expected download URL for a profile picture, with the slashes of the object path
   * percent-encoded as %2F.
   */
  private fun pictureUrl(uid: String, name: String) =
    "https://firebasestorage.googleapis.com/v0/b/stand-in.appspot.com/o/users%2F$uid%2Fprofile_images%2F$name?alt=media"
  /**
   * File names of the user's stored profile pictures without the folder, as a set so tests can
   * subtract known names.
   */
  private fun pictures(uid: String) = files.keys.filter { it.startsWith("users/$uid/profile_images/") }.map { it.substringAfterLast('/') }.toSet()

  @Test
  fun accountShowsTheProfile() {
    World.reset()
    // A complete profile: 5 tokens plus 20 purchased should show as 25, a score of 3.2 as three
    // full stars and a half fourth with the fifth empty, and verified 2 as the secondary-coloured
    // badge.
    val me = openAccount(mapOf("verified" to 2, "tokens" to 5, "tokensPurchased" to 20, "score" to 3.2, "likedBy" to 4,
      "profile_image_1" to "b", "profile_image_2" to "c", "bio" to "Hi", "height" to 170, "lives_in" to "Valmora",
      "job" to "Baker", "relationshipStatus" to 0, "lookingFor" to 1)) {
      // Two likes given with values 1 and 2 and one with 0; the assertions read this as 2 liked
      // and 1 disliked, with likedBy 4 coming from the profile field.
      rtdb("user-likes/$it").setValue(mapOf("b" to 1, "c" to 2, "d" to 0))
    }
    assertEquals("Anna", account.nameText.text.toString())
    assertTrue(listOf(account.picture1, account.picture2, account.picture3).all { it.imageTintList == null })
    assertEquals(View.VISIBLE, account.verifiedIcon.visibility)
    assertEquals(color(R.color.secondary), account.verifiedIcon.backgroundTintList!!.defaultColor)
    assertEquals(View.GONE, account.verifyBtn.visibility)
    assertEquals("${tab.getString(R.string.woman)}, ${tab.getString(R.string.years_old, 30)}", account.info.text.toString())
    // Every completion item is filled here, so it shows 100% and the complete button hides.
    assertEquals(tab.getString(R.string.completion, 100) + "%", account.completion.text.toString())
    assertEquals(View.GONE, account.completeBtn.visibility)
    assertEquals("25", account.tokensNumber.text.toString())
    val stars = listOf(account.star1, account.star2, account.star3, account.star4).map { shadowOf(it.drawable).createdFromResId }
    assertEquals(listOf(R.drawable.ic_star, R.drawable.ic_star, R.drawable.ic_star, R.drawable.ic_star_half), stars)
    assertNull(account.star5.drawable)
    assertEquals(tab.getString(R.string.improve_score), account.rating.text.toString())
    assertEquals(listOf("2", "1", "4"), listOf(account.likedText, account.dislikedText, account.likedByText).map { it.text.toString() })
    assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(account.dislikedBtn, account.likedByBtn).map { it.visibility })
    // A later like with value 2 must raise the liked count to 3, which checks that the count
    // follows the database live rather than from the first read.
    rtdb("user-likes/$me/e").setValue(2)
    World.settle()
    assertEquals("3", account.likedText.text.toString())
  }

  @Test
  fun changingPicturesUploadsCropsAndPaysOnce() {
    World.reset()
    // disabled 2 should drop to 0 after a picture change and the admin-like entry should go; a.jpg
    // is a picture already stored, so it is subtracted when finding new uploads.
    val me = openAccount(mapOf("disabled" to 2), tokens = emptyMap()) {
      files["users/$it/profile_images/a.jpg"] = byteArrayOf(1)
      rtdb("$adminLike/$it").setValue(1)
    }
    // The second slot maps to profile_image_1 and the third to profile_image_2 in the user
    // document.
    changePicture(account.picture2, camera = false)
    val second = pictures(me) - "a.jpg"
    assertEquals(1, second.size)
    assertEquals(pictureUrl(me, second.single()), doc("users", me).getString("profile_image_1"))
    // The change clears disabled to 0 and flags the profile as changed in prefs.
    assertEquals(0, doc("users", me).get("disabled", Int::class.java)); assertEquals(true, prefs!!.profileChanged)
    assertFalse(inRtdb("$adminLike/$me"))

    // Granted only now, before the camera path; the library path above needs no camera permission.
    shadowOf(tab.application).grantPermissions(Manifest.permission.CAMERA)
    changePicture(account.picture3, camera = true)
    val third = pictures(me) - "a.jpg" - second
    assertEquals(pictureUrl(me, third.single()), doc("users", me).getString("profile_image_2"))
    // With two pictures the award is paid: tokens rise to 10 and the pictures flag is set in
    // tokens/<uid>.
    assertEquals(10, (doc("users", me)["tokens"] as Number).toInt())
    assertEquals(true, doc("tokens", me).getBoolean("pictures"))

    // Replacing the third picture must delete the old file, store one under a new name and update
    // profile_image_2, while the flag already set keeps the award from being paid again.
    changePicture(account.picture3, camera = false)
    val replaced = pictures(me) - "a.jpg" - second
    assertEquals(1, replaced.size); assertFalse(third.single() in replaced)
    assertEquals(pictureUrl(me, replaced.single()), doc("users", me).getString("profile_image_2"))
    assertEquals(10, (doc("users", me)["tokens"] as Number).toInt())
  }

  @Test
  fun renameSavesValidNamesAndRevertsOthers() {
    World.reset()
    val me = openAccount()
    // Each pair is what was typed and what must remain in both the field and username: two letters
    // and a name with a digit revert to the previous name, while six letters are saved.
    for ((typed, kept) in listOf("Jo" to "Anna", "Jo3y" to "Anna", "Joanna" to "Joanna")) {
      account.nameText.setText(typed)
      account.nameText.onEditorAction(EditorInfo.IME_ACTION_DONE)
      World.settle()
      assertEquals(kept, account.nameText.text.toString())
      assertEquals(kept, doc("users", me).getString("username"))
    }
  }

  @Test
  fun completionChecklistTicksWhatIsFilledIn() {
    World.reset()
    // Three of the six checklist items are filled (bio, location, relationship), which shows as
    // 50%.
    openAccount(mapOf("bio" to "Hi", "lives_in" to "Valmora", "relationshipStatus" to 1))
    assertEquals(tab.getString(R.string.completion, 50) + "%", account.completion.text.toString())
    account.completeBtn.performClick()
    World.settle()
    val checklist = sheet("CompletionBottomSheet")
    val ticked = listOf(R.id.check_pictures, R.id.check_bio, R.id.check_height, R.id.check_location, R.id.check_relationship, R.id.check_job)
      .map { checklist.findViewById<View>(it).backgroundTintList!!.defaultColor == color(R.color.primary) }
    assertEquals(listOf(false, true, false, true, true, false), ticked)
  }

  /** Opens the edit-profile screen from the Account tab. */
  private fun openProfile(): View {
    account.editProfile.performClick()
    World.settle()
    // The edit screen replaces the account view in rootViewAccount, so it is found there by
    // container id rather than by tag.
    return (tab.supportFragmentManager.findFragmentById(R.id.rootViewAccount) as ProfileFrg).requireView()
  }

  /** Taps [row] of the profile screen, makes [change] in the sheet and closes it with its button. */
  private fun edit(profile: View, row: Int, change: (View) -> Unit) {
    profile.findViewById<View>(row).performClick()
    World.settle()
    val sheet = sheet("EditProfileBottomSheet")
    change(sheet)
    // Tests check the stored values only after this close, so each sheet's change is expected to
    // be saved by then.
    sheet.findViewById<View>(R.id.closeBtn).performClick()
    World.settle()
  }

  @Test
  fun editProfileSavesEachFieldWithItsTokens() {
    World.reset()
    val me = openAccount(tokens = emptyMap()) {
      // A match m1 whose interests node holds coffee; the test expects that node removed once the
      // user's activities change.
      rtdb("user-matches/$it/m1").setValue(true); rtdb("matches/m1/interests").setValue(mapOf("coffee" to true))
      rtdb("$adminLike/$it").setValue(1)
    }
    val profile = openProfile()
    edit(profile, R.id.bioContainer) { it.findViewById<EditText>(R.id.bioText).setText("Loves long walks") }
    // Setting the slider's value directly stands in for dragging it.
    edit(profile, R.id.heightContainer) { it.findViewById<Slider>(R.id.heightSlider).value = 182f }
    edit(profile, R.id.locationContainer) { it.findViewById<EditText>(R.id.locationText).setText("Brennholt") }
    edit(profile, R.id.jobContainer) { it.findViewById<EditText>(R.id.jobText).setText("Baker") }
    // The married checkbox is expected to store relationshipStatus 2.
    edit(profile, R.id.relationshipContainer) { it.findViewById<View>(R.id.marriedCheckbox).performClick() }
    // After tapping italian and wine, the assertions below expect coffee and wine true and italian
    // false in the interests document.
    edit(profile, R.id.activitiesContainer) { it.findViewById<View>(R.id.italian).performClick(); it.findViewById<View>(R.id.wine).performClick() }

    val user = doc("users", me)
    assertEquals(listOf("Loves long walks", 182, "Brennholt", "Baker", 2),
      listOf(user["bio"], user.get("height", Int::class.java), user["lives_in"], user["job"], user.get("relationshipStatus", Int::class.java)))
    assertEquals(listOf("Loves long walks", tab.getString(R.string.cms, 182), "Brennholt", "Baker", tab.getString(R.string.married)),
      listOf(R.id.bioSubtitle, R.id.heightSubtitle, R.id.locationSubtitle, R.id.jobSubtitle, R.id.relationshipSubtitle).map { text(profile, it) })
    // Five fields each set their flag in tokens/<uid>, and the total shows as 30 tokens.
    assertEquals(30, (user["tokens"] as Number).toInt())
    assertEquals(mapOf("bio" to true, "height" to true, "livesIn" to true, "job" to true, "relationshipStatus" to true), doc("tokens", me).data)
    val interests = doc("interests", me)
    assertEquals(listOf(true, true, false), listOf("coffee", "wine", "italian").map { interests.getBoolean(it) })
    // activitiesChanged is set in prefs here, unlike the rules test, where it stays false.
    assertEquals(true, prefs!!.activitiesChanged)
    assertFalse(inRtdb("matches/m1/interests"))
    assertFalse(inRtdb("$adminLike/$me"))
  }

  @Test
  fun editProfileKeepsItsRules() {
    World.reset()
    // The tokens document already has the bio flag, so a new bio earns nothing.
    val me = openAccount(mapOf("bio" to "Old bio", "lives_in" to "Valmora"), tokens = mapOf("bio" to true))
    val profile = openProfile()
    // An empty bio is refused: both the stored bio and the subtitle keep the old text.
    edit(profile, R.id.bioContainer) { it.findViewById<EditText>(R.id.bioText).setText("") }
    assertEquals("Old bio", doc("users", me)["bio"]); assertEquals("Old bio", text(profile, R.id.bioSubtitle))
    edit(profile, R.id.bioContainer) { it.findViewById<EditText>(R.id.bioText).setText("New bio") }
    assertEquals("New bio", doc("users", me)["bio"])
    // A one-letter location is refused and the old one stays.
    edit(profile, R.id.locationContainer) { it.findViewById<EditText>(R.id.locationText).setText("B") }
    assertEquals("Valmora", doc("users", me)["lives_in"])
    // Tapping coffee and italian makes both true; activitiesChanged stays false and no tokens are
    // paid, so the count remains 0.
    edit(profile, R.id.activitiesContainer) { it.findViewById<View>(R.id.coffee).performClick(); it.findViewById<View>(R.id.italian).performClick() }
    assertEquals(listOf(true, true), listOf("coffee", "italian").map { doc("interests", me).getBoolean(it) })
    assertEquals(false, prefs!!.activitiesChanged)
    assertEquals(0, (doc("users", me)["tokens"] as Number).toInt())
  }

  @Test
  fun selfieVerifiesTheProfile() {
    World.reset()
    val me = openAccount { rtdb("$adminLike/$it").setValue(1) }
    // Permission is granted before the tap, so the sheet goes straight on to the camera intent.
    shadowOf(tab.application).grantPermissions(Manifest.permission.CAMERA)
    account.verifyBtn.performClick()
    World.settle()
    // Recreates TabActivity while the verification sheet is open; the sheet must still be found by
    // tag afterwards, and tab is reassigned because the old instance is destroyed.
    tab = tabs.recreate().get() // turned while the sheet shows
    World.settle()
    sheet("VerificationBottomSheet").findViewById<View>(R.id.verifyBtn).performClick()
    World.settle()
    val camera = shadowOf(tab).nextStartedActivityForResult.intent
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
    // The camera is asked for the front lens through this extra, with 1 expected.
    assertEquals(1, camera.getIntExtra("android.intent.extras.CAMERA_FACING", 0))
    // The app passes an output Uri; the test writes the photo itself to the file of that name in
    // the public Pictures directory set up in openAccount, then returns RESULT_OK with no data.
    val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!
    png(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photo).outputStream())
    shadowOf(tab).receiveResult(camera, RESULT_OK, null)
    World.settle()
    // Exactly one selfie is expected under verify_images, since single throws on none or on
    // several.
    val selfie = files.keys.single { it.startsWith("users/$me/verify_images/") }
    val user = doc("users", me)
    assertTrue(files[selfie]!!.isNotEmpty())
    assertEquals(storageUrl(selfie), user.getString("verify_image"))
    // verified becomes 1 and is drawn with the tertiary badge colour, whereas a stored 2 shows the
    // secondary colour in accountShowsTheProfile.
    assertEquals(1, user.get("verified", Int::class.java))
    Values.tab.tabBar.selectedItemId = R.id.account // the turned tabs opened on cards
    World.settle()
    assertEquals(View.GONE, account.verifyBtn.visibility)
    assertTrue(account.verifiedIcon.isShown)
    assertEquals(color(R.color.tertiary), account.verifiedIcon.backgroundTintList!!.defaultColor)
    assertFalse(inRtdb("$adminLike/$me"))
  }

  @Test
  fun refusedCameraAsksToAllowIt() {
    World.reset()
    // No camera permission is granted here, so tapping verify requests it.
    openAccount()
    account.verifyBtn.performClick()
    World.settle()
    val verification = sheet("VerificationBottomSheet")
    verification.findViewById<View>(R.id.verifyBtn).performClick()
    World.settle()
    val request = shadowOf(tab).lastRequestedPermission
    assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
    // The denial is delivered by hand, because Robolectric only records the request and shows no
    // prompt.
    tab.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
    World.settle()
    // After a denial the sheet's title asks to allow the camera, and the verify button hides but
    // keeps its space.
    assertEquals(tab.getString(R.string.allow_camera), text(verification, R.id.title))
    assertEquals(View.INVISIBLE, verification.findViewById<View>(R.id.verifyBtn).visibility)
  }
}
