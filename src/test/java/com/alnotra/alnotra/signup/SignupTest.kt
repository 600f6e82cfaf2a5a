/*
 * Drives the app's phone sign-up and profile steps under Robolectric as a user would, by clicking
 * views, typing into fields, answering dialogs and permission prompts, and returning results from
 * the gallery, camera and crop screens. Then it checks the screens opened and the Firestore
 * documents written. Small helpers act on views, and larger ones chain them into a flow:
 * welcomeToNumber leads to typeCode and signInTo, and then nameBirthdateGender, addPicture and
 * answerPermissions. knownNumber creates an account beforehand. Two shadows replace the fused
 * location client and the geocoder, and setUp clears their shared state.
 */
package com.alnotra.alnotra.signup

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.alnotra.alnotra.MainActivity
import com.alnotra.alnotra.R
import com.alnotra.alnotra.TabActivity
import com.alnotra.alnotra.World
import com.alnotra.alnotra.authentication.signup.SignupPhoneFrg
import com.alnotra.alnotra.authentication.signup.SignupVerificationFrg
import com.alnotra.alnotra.authentication.signup.signupAbout.InfoActivity
import com.alnotra.alnotra.authentication.signup.signupInterests.InterestsActivity
import com.alnotra.alnotra.prefs
import com.canhub.cropper.CropImage
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.slider.RangeSlider
import com.google.firebase.Firebase
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.firestore
import com.google.firebase.storage.FirebaseStorage
import com.hbb20.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.DateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Sign-up by phone (J3) and the sign-up steps (J4a–J4g), from the welcome screen as a user goes. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceLocation::class, DeviceGeocoder::class])
class SignupTest {
  /**
   * Kept in international form because the app builds the same string from the picker's code 351
   * and the typed national digits "912345678", and smsCodes is read by that key.
   */
  private val phone = "+351912345678"
  /**
   * A getter, so each use reads the application of the running test; it takes permission grants
   * and any activity start not recorded on the activity itself.
   */
  private val app get() = RuntimeEnvironment.getApplication()

  /**
   * DeviceGeocoder.country sits in a companion object and outlives a test, so a country set by one
   * test would otherwise reach the geocoder in the next.
   */
  @Before fun setUp() { World.reset(); DeviceGeocoder.country = null }

  // ---- the user's hands ----
  private fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); World.settle(200) }
  /**
   * Sets the text directly, so the field's text watchers run but no key events are sent; deleting
   * a digit needs dispatchKeyEvent instead.
   */
  private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
  /**
   * Reads the shown text, not the hint, which is why an empty code box can read as "-".
   */
  private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
  private fun enabled(a: Activity, id: Int) = a.findViewById<View>(id).isEnabled
  /**
   * Flattens the view tree depth-first with each parent before its children, so a window with root
   * R holding A (with child A1) and B yields R, A, A1, B.
   */
  private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
  /**
   * Takes the last snackbar text in that order and gives null when no snackbar is attached; the
   * tests compare it with a string resource.
   */
  private fun snackbar(a: Activity) = views(a.window.decorView).lastOrNull { it.id == com.google.android.material.R.id.snackbar_text }?.let { (it as TextView).text.toString() }
  /**
   * Presses a button of the most recent dialog, which must be an appcompat AlertDialog for the
   * cast to succeed.
   */
  private fun dialogButton(which: Int) { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick(); World.settle(200) }
  /**
   * Gives null when the document does not exist, so callers that expect it use !!; numbers come
   * back as Long or Double, which is why the expected values are written 0L or 18.0.
   */
  private fun doc(coll: String, id: String) = Firebase.firestore.collection(coll).document(id).get().let { t -> World.settle { t.isComplete }; t.result.data }
  /**
   * Each nextStarted call removes the intent it returns, so a second call after a navigation sees
   * only later starts; the location test relies on this to prove the next screen opens once.
   */
  private fun started(a: Activity) = (shadowOf(a).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.component?.className

  /** Welcome screen → sign up → the number with Portugal's code → "next"; returns the activity. */
  private fun welcomeToNumber(number: String): MainActivity {
    // setup() takes the activity through create, start and resume, so its first screen is attached
    // before the sign-up button is clicked.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    World.settle(200)
    click(main, R.id.btnSignup)
    // The picker is set after the phone fragment shows, because its view exists only in that
    // fragment.
    main.findViewById<CountryCodePicker>(R.id.countryPicker).setCountryForPhoneCode(351)
    type(main, R.id.edtPhoneNumber, number)
    click(main, R.id.btnVerify)
    return main
  }

  /** Types the six boxes one digit after another, as the keyboard does (focus moves on by itself). */
  private fun typeCode(a: Activity, code: String) {
    // Each box is checked for focus before its digit is typed, so the assertion proves the app
    // moves focus forward by itself and does not only accept text.
    val boxes = listOf(R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5, R.id.number6)
    boxes.forEachIndexed { i, id -> assertTrue(a.findViewById<View>(id).hasFocus()); type(a, id, code[i].toString()) }
    World.settle(300)
  }

  /** A number that signed in before and has users/{uid} with [fields]; signed out again. Returns the uid. */
  private fun knownNumber(fields: Map<String, Any>): String {
    // Signs in directly through FirebaseAuth rather than the app, so the account and its users
    // document already exist when the app first sees the number.
    val auth = FirebaseAuth.getInstance()
    var id: String? = null
    PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(auth).setPhoneNumber(phone)
      .setActivity(Robolectric.buildActivity(Activity::class.java).get()).setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
        override fun onVerificationFailed(e: FirebaseException) {}
        // Only onCodeSent records anything, so the wait below ends only when a code was sent for
        // the number.
        override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) { id = verificationId }
      }).build())
    World.settle { id != null }
    // The code comes from smsCodes, keyed by the same number the app will later type.
    val signIn = auth.signInWithCredential(PhoneAuthProvider.getCredential(id!!, auth.smsCodes[phone]!!))
    val uid = signIn.result.user!!.uid
    // The defaults come first in the sum, so a key repeated in fields, such as "disabled",
    // replaces the default value.
    Firebase.firestore.collection("users").document(uid).set(mapOf("uid" to uid, "phone" to phone, "disabled" to 0) + fields)
    // Signed out again so that the app starts at its welcome screen and must sign in by code.
    auth.signOut()
    return uid
  }

  /** A known number signs in from the welcome screen; returns the activity the app opened, built. */
  private fun <T : FragmentActivity> signInTo(type: Class<T>): T {
    // Leaves "912345678", the national part that welcomeToNumber types after the picker's 351.
    val main = welcomeToNumber(phone.removePrefix("+351"))
    typeCode(main, FirebaseAuth.getInstance().smsCodes[phone]!!)
    return World.follow(main, type).get()
  }

  /** Answers the permission dialog the app opened last, as the user does. */
  private fun answerPermissions(a: Activity, grant: Boolean) {
    // Permission prompts are recorded as a started-for-result activity, so both the request and
    // the answer go through the shadow activity.
    val asked = shadowOf(a).lastRequestedPermission.requestedPermissions
    // The grant is made first, so the app's own checkSelfPermission agrees with the result
    // delivered next.
    if (grant) shadowOf(app).grantPermissions(*asked)
    val dialog = shadowOf(a).nextStartedActivityForResult.intent
    shadowOf(a).receiveResult(dialog, Activity.RESULT_OK, Intent()
      .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
      .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { if (grant) 0 else -1 }))
    World.settle(300)
  }

  /** A picture for a slot: the gallery (a file the user picked) or the camera (through the app's FileProvider), then cropped. */
  private fun addPicture(a: Activity, button: Int, camera: Boolean) {
    // A blank 300×400 bitmap, written as JPEG both for the source file and for the cropped file.
    val shot = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
    click(a, button)
    // The neutral button opens the camera and the positive one the gallery.
    dialogButton(if (camera) DialogInterface.BUTTON_NEUTRAL else DialogInterface.BUTTON_POSITIVE)
    val asked = shadowOf(a).nextStartedActivityForResult
    val source = if (camera) {
      // The camera result carries no data, so the picture is written to the URI the app passed in
      // EXTRA_OUTPUT, and that URI is the crop's source.
      val out = asked.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
      a.contentResolver.openOutputStream(out)!!.use { shot.compress(Bitmap.CompressFormat.JPEG, 90, it) }
      shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null); out
    } else {
      assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
      // nanoTime keeps each picture's file name unique, so the three pictures of one test do not
      // overwrite one another.
      val file = File(a.cacheDir, "gallery${System.nanoTime()}.jpg").apply { outputStream().use { shot.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
      shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))); Uri.fromFile(file)
    }
    World.settle(200)
    val crop = shadowOf(a).nextStartedActivityForResult
    // Each picture must lead to the cropper's activity before any crop result is returned.
    assertEquals("com.canhub.cropper.CropImageActivity", crop.intent.component?.className)
    val cropped = File(a.cacheDir, "cropped${System.nanoTime()}.jpg").apply { outputStream().use { Bitmap.createBitmap(shot, 0, 0, 300, 400).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    // The crop result names the source URI and the cropped file, with crop and image rectangles
    // covering the whole 300×400 image.
    val result = CropImage.ActivityResult(source, Uri.fromFile(cropped), null, floatArrayOf(), Rect(0, 0, 300, 400), 0, Rect(0, 0, 300, 400), 1)
    shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
    World.settle(200)
  }

  /** Name, a birthdate picked in the calendar, gender; returns the picked birthdate in epoch seconds. */
  private fun nameBirthdateGender(info: InfoActivity, name: String): Long {
    // The first Next comes after the name, so the date button belongs to the following panel.
    type(info, R.id.usernameText, name); click(info, R.id.btnNext)
    click(info, R.id.btnDate)
    val picker = info.supportFragmentManager.findFragmentByTag("DatePicker") as MaterialDatePicker<*>
    // The calendar's limits are read back from the picker's arguments, so the first test can check
    // the years they allow.
    bounds = picker.requireArguments().getParcelable("CALENDAR_CONSTRAINTS_KEY")
    // Only the grid that is shown is searched, because the calendar can hold more than one month
    // grid.
    val grid = views(picker.dialog!!.window!!.decorView).first { it.javaClass.simpleName == "MaterialCalendarGridView" && it.isShown } as GridView
    // The search starts at position 7 and takes the first position with a non-null item, so the
    // click lands on a real day.
    val day = (7 until grid.count).first { grid.adapter.getItem(it) != null }
    grid.performItemClick(grid, day, grid.adapter.getItemId(day)); World.settle(200)
    views(picker.dialog!!.window!!.decorView).first { it.id == com.google.android.material.R.id.confirm_button }.performClick(); World.settle(200)
    shownDate = text(info, R.id.btnDate)
    // The picker's selection is in milliseconds; dividing by 1000 matches the seconds the app
    // stores under "birthdate".
    val picked = picker.selection as Long
    click(info, R.id.btnNext)
    // The woman button is stored as gender 1, as the first test checks.
    click(info, R.id.btnWoman); click(info, R.id.btnNext)
    return picked / 1000
  }

  /**
   * Filled by nameBirthdateGender for the first test's year check.
   */
  private var bounds: CalendarConstraints? = null
  /**
   * Filled by nameBirthdateGender for the time-zone test.
   */
  private var shownDate: String? = null

  /**
   * A GPS fix stamped with the current time, given to the LocationManager that DeviceLocation
   * reads.
   */
  private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() }

  @Test
  fun newUserGoesFromTheWelcomeScreenThroughEveryStepToTheTabs() {
    // J3: number → code sent → six boxes → signed in → users/{uid} created → profile steps
    val main = welcomeToNumber("912345678")
    assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment) is SignupVerificationFrg)
    typeCode(main, FirebaseAuth.getInstance().smsCodes[phone]!!)
    val info = World.follow(main, InfoActivity::class.java).get()
    val uid = FirebaseAuth.getInstance().currentUser!!.uid
    val created = doc("users", uid)!!
    // A new account starts at signup_status 0, neither disabled nor hidden, with its os recorded.
    assertEquals(listOf(0L, uid, phone, 0L, 0L, "Android"), listOf("signup_status", "uid", "phone", "disabled", "hidden", "os").map { created[it] })
    // After the code, the phone counts as signed in but the account is not yet signed up, and the
    // email is empty.
    assertEquals(listOf(true, false, ""), listOf(prefs!!.signedPhone, prefs!!.signedUp, prefs!!.email))

    // J4a–c: name, birthdate (calendar bounded to 18–60 years back), gender
    val birthdate = nameBirthdateGender(info, "Ana")
    // The bounds are read as UTC years; if the current year is Y, they must be Y−60 and Y−18.
    assertEquals(listOf(LocalDate.now().year - 60, LocalDate.now().year - 18), listOf(bounds!!.startMs, bounds!!.endMs).map { java.time.Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).year })
    assertEquals(listOf("Ana", birthdate, 1L), listOf("username", "birthdate", "gender").map { doc("users", uid)!![it] })

    // J4d: three pictures (gallery, camera after the permission, gallery), cropped and uploaded; the third gives 10 tokens
    assertFalse(enabled(info, R.id.btnNext))
    addPicture(info, R.id.btnPicture1, camera = false)
    // The first tap on the camera choice only asks for the permission; once it is granted,
    // addPicture taps again and gets the camera intent.
    click(info, R.id.btnPicture2); dialogButton(DialogInterface.BUTTON_NEUTRAL); answerPermissions(info, grant = true)
    addPicture(info, R.id.btnPicture2, camera = true)
    addPicture(info, R.id.btnPicture3, camera = false)
    click(info, R.id.btnNext)
    val pictures = doc("users", uid)!!
    (0..2).forEach { n ->
      val url = pictures["profile_image_$n"] as String
      // Storage download URLs carry the object path URL-encoded between "/o/" and "?", so
      // "users%2Fabc%2F…" decodes to "users/abc/…".
      val path = Uri.decode(url.substringAfter("/o/").substringBefore("?"))
      assertTrue(path.startsWith("users/$uid/profile_images/"))
      assertEquals(0xD8.toByte(), FirebaseStorage.getInstance().files[path]!![1]) // a JPEG
    }
    // Tokens are given with the pictures, and the tokens document records that they were paid.
    assertEquals(10L, pictures["tokens"]); assertEquals(true, doc("tokens", uid)!!["pictures"])

    // J4d: location: the phone knows where it is; the user allows it → country/locality from the geocoding stand-in
    shadowOf(info.getSystemService(LocationManager::class.java)).simulateLocation(fix(38.7223, -9.1393))
    World.touch(info.findViewById<View>(R.id.btnLocation)!!); answerPermissions(info, grant = true)
    val interests = World.follow(info, InterestsActivity::class.java).get()
    // Locality is written after the next screen opens, so the test waits for it before reading the
    // document.
    World.settle { doc("users", uid)!!["locality"] != null }
    val located = doc("users", uid)!!
    assertEquals(listOf(1L, "38.7223", "-9.1393", World.geoHash(38.7223, -9.1393), "Portugal", "Valmora"),
      listOf("signup_status", "location_lat", "location_long", "geoHash", "country", "locality").map { located[it] })

    // J4e–g: orientation and ages (25 years old → 18–35 offered), activities, times → completed → tabs
    assertEquals(listOf(18f, 35f), interests.findViewById<RangeSlider>(R.id.ageSlider).values)
    click(interests, R.id.btnWomen); click(interests, R.id.btnNext)
    click(interests, R.id.coffee); click(interests, R.id.wine); click(interests, R.id.btnNext)
    click(interests, R.id.dinnerWeek); click(interests, R.id.lunchWeekend); click(interests, R.id.btnNext)
    val tabs = World.follow(interests, TabActivity::class.java).get()
    val done = doc("users", uid)!!
    // interested_in 1 follows from the women button, and the ages come back as Double because the
    // slider's floats are stored as numbers.
    assertEquals(listOf(5L, 1L, 18.0, 35.0, 1L, 5L), listOf("signup_status", "interested_in", "interested_in_age_from", "interested_in_age_to", "logins", "score").map { done[it] })
    assertEquals(setOf("coffee", "wine"), doc("interests", uid)!!.filterValues { it == true }.keys)
    // The interests document holds all 18 activities, true or false, not only the chosen ones.
    assertEquals(18, doc("interests", uid)!!.size)
    assertEquals(setOf("week_dinner", "weekend_lunch"), doc("times", uid)!!.filterValues { it == true }.keys)
    // The Boolean from settle is asserted, so a tab bar that stays hidden for 5000 fails the test.
    assertTrue(World.settle(5000) { tabs.findViewById<View>(R.id.tabBar).visibility == View.VISIBLE })
  }

  @Test
  fun knownNumberResumesItsSignupOrEntersAsAuthDelegateDecides() {
    // Each status maps to its screen: 0 resumes the profile steps, 1 resumes the interests, and 5
    // enters the tabs.
    for ((status, opens) in listOf(0 to InfoActivity::class.java, 1 to InterestsActivity::class.java, 5 to TabActivity::class.java)) {
      World.reset()
      val uid = knownNumber(mapOf("signup_status" to status, "last_login_at" to "01-01-2024 10:00", "logins" to 3))
      val main = welcomeToNumber("912345678")
      typeCode(main, FirebaseAuth.getInstance().smsCodes[phone]!!)
      assertEquals(opens.name, started(main))
      assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)
      // Only a completed account counts a login here, so 3 becomes 4 at status 5 and stays 3
      // otherwise.
      assertEquals(if (status == 5) 4L else 3L, doc("users", uid)!!["logins"])
    }
    // a disabled account stays on the code screen with its message and empty boxes
    World.reset()
    // Even a completed account (status 5) is kept out when disabled is 1.
    knownNumber(mapOf("signup_status" to 5, "disabled" to 1))
    val main = welcomeToNumber("912345678")
    typeCode(main, FirebaseAuth.getInstance().smsCodes[phone]!!)
    assertEquals(main.getString(R.string.disabled_account), snackbar(main))
    assertNull(started(main))
    // Rejection resets the boxes: the first is empty and the others show "-".
    assertEquals(listOf("", "-", "-", "-", "-", "-"), listOf(R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5, R.id.number6).map { text(main, it) })
    // nor does it enter where the number is verified without a code
    FirebaseAuth.getInstance().instantlyVerified += phone
    val instant = welcomeToNumber("912345678")
    World.settle(300)
    assertEquals(main.getString(R.string.disabled_account), snackbar(instant))
    assertNull(started(instant))
    // The verify button is enabled again, so the user can try another number.
    assertTrue(instant.findViewById<View>(R.id.btnVerify).isEnabled)
  }

  @Test
  fun badNumbersAndAWrongCodeShowTheirMessagesAndResendGoesBack() {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    World.settle(200); click(main, R.id.btnSignup)
    main.findViewById<CountryCodePicker>(R.id.countryPicker).setCountryForPhoneCode(351)
    // An empty number, one too short and one of 16 digits; each must stop before any code is sent.
    for ((number, message) in listOf("" to R.string.empty_number, "1" to R.string.invalid_phone, "9123456789012345" to R.string.invalid_phone)) {
      type(main, R.id.edtPhoneNumber, number); click(main, R.id.btnVerify)
      assertEquals(main.getString(message), snackbar(main))
      assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment) is SignupPhoneFrg)
      assertTrue(enabled(main, R.id.btnVerify))
      assertTrue(FirebaseAuth.getInstance().smsCodes.isEmpty())
      // Five seconds pass on the main looper between rounds, so work timed by one round does not
      // run into the next.
      shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
    }
    type(main, R.id.edtPhoneNumber, "912345678"); click(main, R.id.btnVerify)
    val code = FirebaseAuth.getInstance().smsCodes[phone]!!
    // delete in an empty box clears the one before and goes back to it
    type(main, R.id.number1, "1"); type(main, R.id.number2, "2")
    // Delete in the empty third box clears the second box and moves focus to it.
    main.findViewById<EditText>(R.id.number3).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    assertTrue(main.findViewById<View>(R.id.number2).hasFocus()); assertEquals("", text(main, R.id.number2))
    // Box one is cleared and focused again, because typeCode asserts focus from the first box on.
    type(main, R.id.number1, ""); main.findViewById<View>(R.id.number1).requestFocus()
    // Each digit is raised by one, modulo 10, so every digit differs: "123459" becomes "234560".
    typeCode(main, code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
    assertEquals(main.getString(R.string.error_code), snackbar(main))
    assertNull(FirebaseAuth.getInstance().currentUser)
    assertEquals(listOf("", "-", "-", "-", "-", "-"), listOf(R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5, R.id.number6).map { text(main, it) })
    // After a wrong code, focus returns to box one for a new try.
    assertTrue(main.findViewById<View>(R.id.number1).hasFocus())
    // the right code still works after a wrong one
    typeCode(main, code)
    assertEquals(InfoActivity::class.java.name, started(main))
    // "resend" shows after 30 s and goes back to the number
    World.reset()
    val again = welcomeToNumber("912345678")
    // Resend is hidden while the thirty seconds run.
    assertTrue(again.findViewById<View>(R.id.resend).visibility != View.VISIBLE)
    shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS)
    assertEquals(View.VISIBLE, again.findViewById<View>(R.id.resend).visibility)
    click(again, R.id.resend)
    assertTrue(again.supportFragmentManager.findFragmentById(R.id.fragment) is SignupPhoneFrg)
  }

  @Test
  fun usernameNeedsTwoToFifteenCharactersWithoutDigits() {
    knownNumber(mapOf("signup_status" to 0))
    val info = signInTo(InfoActivity::class.java)
    // Two to fifteen characters with no digit are accepted: "A" is too short, "Al3" has a digit
    // and "Anastasia Maria Lopes" is too long.
    for ((name, ok) in listOf("A" to false, "Al" to true, "Al3" to false, "Anastasia Maria Lopes" to false, "Ana Sofia" to true)) {
      type(info, R.id.usernameText, name); World.settle(50)
      // The name is the assertion's message, so a failure shows which case broke.
      assertEquals(name, ok, enabled(info, R.id.btnNext))
    }
  }

  @Test
  fun theConfirmedBirthdateShowsAsPickedWhereTheClockIsBehindUtc() {
    val zone = TimeZone.getDefault()
    try {
      // New York is behind UTC, so a UTC midnight selection falls on the day before there, which
      // is the case this test covers.
      TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
      knownNumber(mapOf("signup_status" to 0))
      // The picked seconds are turned back into a UTC calendar day, the day the user tapped.
      val day = java.time.Instant.ofEpochSecond(nameBirthdateGender(signInTo(InfoActivity::class.java), "Ana")).atZone(ZoneOffset.UTC).toLocalDate()
      // That day is formatted at local midnight with the default date format and must equal the
      // button's text.
      assertEquals(DateFormat.getDateInstance().format(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())), shownDate)
    } finally { TimeZone.setDefault(zone) }
  }

  /** A known number at signup_status 0 goes through the profile steps with one picture to the location panel. */
  private fun toLocationPanel(): Pair<InfoActivity, String> {
    // Status 0 makes the sign-in open the profile steps.
    val uid = knownNumber(mapOf("signup_status" to 0))
    val info = signInTo(InfoActivity::class.java)
    nameBirthdateGender(info, "Rui")
    addPicture(info, R.id.btnPicture1, camera = false)
    click(info, R.id.btnNext)
    // One picture is enough to reach the location panel.
    assertEquals(View.VISIBLE, info.findViewById<View>(R.id.btnLocation).visibility)
    return info to uid
  }

  @Test
  fun locationWaitsForTheAnswerThenOpensTheNextScreenOnce() {
    val (info, uid) = toLocationPanel()
    // the phone has no fix yet: asked, allowed, "cannot find" shows; the first fix moves on, later ones don't
    click(info, R.id.btnLocation)
    answerPermissions(info, grant = true)
    // With the permission granted but no fix yet, the label reports that no location was found,
    // and the app keeps waiting.
    assertEquals(info.getString(R.string.cannot_find), text(info, R.id.locationLabel))
    val gps = shadowOf(info.getSystemService(LocationManager::class.java))
    gps.simulateLocation(fix(52.52, 13.405)); World.settle(500)
    assertEquals(InterestsActivity::class.java.name, started(info))
    // The first fix sets status 1 and its latitude.
    doc("users", uid)!!.let { assertEquals(listOf(1L, "52.52"), listOf(it["signup_status"], it["location_lat"])) }
    gps.simulateLocation(fix(38.7223, -9.1393)); World.settle(500)
    // A later fix starts no second screen and keeps the first latitude.
    assertNull(started(info))
    assertEquals("52.52", doc("users", uid)!!["location_lat"])
    assertTrue(World.settle { doc("users", uid)!!["locality"] == "Brennholt" })
  }

  @Test
  fun locationRefusedOrInACountryWeDontServe() {
    val (info, _) = toLocationPanel()
    shadowOf(info.getSystemService(LocationManager::class.java)).simulateLocation(fix(38.7223, -9.1393))
    // The fix exists, but refusing the permission makes DeviceLocation fail every call, so no
    // location is read.
    click(info, R.id.btnLocation); answerPermissions(info, grant = false)
    assertEquals(info.getString(R.string.cannot_find), text(info, R.id.locationLabel))
    // After a refusal the button is hidden, not removed, and the screen stays.
    assertEquals(View.INVISIBLE, info.findViewById<View>(R.id.btnLocation).visibility)
    assertNull(started(info))
    // where the phone's geocoder names a country in disallowedCountries, the account is disabled
    World.reset(); DeviceGeocoder.country = "Nigeria"
    val (again, uid) = toLocationPanel()
    shadowOf(again.getSystemService(LocationManager::class.java)).simulateLocation(fix(38.7223, -9.1393))
    click(again, R.id.btnLocation); answerPermissions(again, grant = true)
    // The user still reaches the interests screen, and the disabling shows up only in the
    // document.
    assertEquals(InterestsActivity::class.java.name, started(again))
    assertTrue(World.settle { doc("users", uid)!!["disabled"] == 1L })
  }

  @Test
  fun interestStepsKeepTenYearsBetweenAgesAndNeedAChoiceEach() {
    // 30×365+20 days ago, enough extra days that the age is 30; ten years either side then gives
    // the 20–40 range checked below.
    val uid = knownNumber(mapOf("signup_status" to 1, "birthdate" to (System.currentTimeMillis() / 1000 - (30 * 365L + 20) * 86400)))
    val interests = signInTo(InterestsActivity::class.java)
    val slider = interests.findViewById<RangeSlider>(R.id.ageSlider)
    assertTrue(World.settle { slider.values == listOf(20f, 40f) })
    // A range narrower than ten years is widened: setting 20–25 moves the top to 30.
    slider.values = listOf(20f, 25f)
    assertEquals(listOf(20f, 30f), slider.values)
    // At the top, 55–60 is widened downward to 50–60, because the slider ends at 60.
    slider.values = listOf(55f, 60f)
    assertEquals(listOf(50f, 60f), slider.values)
    assertEquals(listOf("50", "60"), listOf(text(interests, R.id.ageStart), text(interests, R.id.ageEnd)))
    assertFalse(enabled(interests, R.id.btnNext))
    // The "more options" choice is stored as interested_in 2.
    click(interests, R.id.moreOptions); click(interests, R.id.btnNext)
    assertEquals(listOf(2L, 50.0, 60.0), listOf("interested_in", "interested_in_age_from", "interested_in_age_to").map { doc("users", uid)!![it] })
    // activities and times: Next only while at least one is chosen
    click(interests, R.id.tea); assertTrue(enabled(interests, R.id.btnNext))
    click(interests, R.id.tea); assertFalse(enabled(interests, R.id.btnNext))
    click(interests, R.id.beer); click(interests, R.id.btnNext)
    click(interests, R.id.nightWeekend); assertTrue(enabled(interests, R.id.btnNext))
    click(interests, R.id.nightWeekend); assertFalse(enabled(interests, R.id.btnNext))
    // Removing the only time turns Next off again, so the flow stops before finishing and the
    // status stays 1.
    assertNull(started(interests))
    assertEquals(1L, doc("users", uid)!!["signup_status"])
  }

  @Test
  fun aUserOverSeventyIsOfferedAValidAgeRange() {
    // About 75 years back; ten years either side would start above the slider's top of 60, so only
    // a valid range ending at 60 is required.
    knownNumber(mapOf("signup_status" to 1, "birthdate" to System.currentTimeMillis() / 1000 - 75 * 365L * 86400))
    val slider = signInTo(InterestsActivity::class.java).findViewById<RangeSlider>(R.id.ageSlider)
    World.settle { slider.values.last() == 60f }
    val (from, to) = slider.values
    // The range text is the message, so a failure shows the values offered.
    assertTrue("$from..$to", from >= 18f && from <= to && to == 60f)
  }
}

/** The phone's fused location under Robolectric (Play services are not on this host): the platform LocationManager's fixes. */
@Implements(LocationServices::class)
class DeviceLocation {
  /**
   * Static, because Robolectric shadows the static getFusedLocationProviderClient of
   * LocationServices.
   */
  companion object {
    /**
     * Each LocationCallback given to requestLocationUpdates is mapped to its platform listener
     * here, so that removeLocationUpdates can find the listener again.
     */
    private val listeners = HashMap<Any, android.location.LocationListener>()

    /**
     * Only the overload taking an Activity is shadowed.
     */
    @JvmStatic @Implementation
    fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient {
      // Fixes given to this LocationManager through simulateLocation become the fused client's
      // results.
      val lm = activity.getSystemService(LocationManager::class.java)
      // A lambda, so the permission is checked again on every call and a grant made after the
      // client was built takes effect.
      val allowed = { listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any { activity.checkSelfPermission(it) == 0 } }
      // The client is built as a dynamic Proxy, and each call is dispatched by method name.
      return java.lang.reflect.Proxy.newProxyInstance(DeviceLocation::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, m, a ->
        when {
          // With neither permission, every call gives a failed task carrying a SecurityException.
          !allowed() -> Tasks.forException<Any>(SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission"))
          // Reads the platform's last GPS fix, which is null when no fix has been given.
          m.name == "getLastLocation" -> Tasks.forResult(lm.getLastKnownLocation(LocationManager.GPS_PROVIDER))
          m.name == "requestLocationUpdates" -> {
            // The callback is read as the call's second argument.
            val callback = a[1] as LocationCallback
            // Each platform fix is wrapped as a one-location LocationResult for the app's
            // callback.
            val listener = android.location.LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
            listeners[callback] = listener
            // Interval and distance are 0, so every simulated fix is delivered, on the main
            // looper.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper())
            Tasks.forResult(null)
          }
          // The callback is the first argument here; removing it stops the platform listener, and
          // an unknown callback is ignored.
          m.name == "removeLocationUpdates" -> { listeners.remove(a[0])?.let { lm.removeUpdates(it) }; Tasks.forResult(null) }
          else -> throw UnsupportedOperationException(m.name)
        }
      } as FusedLocationProviderClient
    }
  }
}

/** The phone's geocoder: names [country] when a test sets it, else finds nothing (as Robolectric's). */
@Implements(Geocoder::class)
class DeviceGeocoder {
  /**
   * Shared by every Geocoder instance and cleared in setUp.
   */
  companion object { var country: String? = null }

  /**
   * The list is empty when country is null; otherwise it holds one English Address naming that
   * country at the asked coordinates, and maxResults is ignored.
   */
  @Implementation
  fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
    listOfNotNull(country?.let { Address(Locale.ENGLISH).apply { countryName = it; this.latitude = latitude; this.longitude = longitude } })
}
