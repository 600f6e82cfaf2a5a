/*
 * Drives the email-and-password sign-in screen. It fills the fields from prefs and checks the
 * input on the device, then signs in with Firebase Auth and reads the user's document from
 * DB.usersRef to decide where the user goes next. The same screen sends password reset emails and
 * opens SignupFrg. Both network flows show an overlay and an animation, hide the buttons and set
 * FLAG_NOT_TOUCHABLE on the activity window before the request. loadingCompleted undoes these in
 * the callbacks.
 */
package com.alnotra.alnotra.authentication.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.alnotra.alnotra.R
import com.alnotra.alnotra.authentication.signup.SignupFrg
import com.alnotra.alnotra.databinding.LoginFragmentBinding
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.Alerts
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.getTextStr
import com.alnotra.alnotra.utils.goToFragment
import com.alnotra.alnotra.utils.hideKeyboard
import com.alnotra.alnotra.utils.redirectToSignupStage
import com.alnotra.alnotra.utils.updateUser

class LoginFrg : Fragment() {
  /**
   * Set in onCreateView and dereferenced with !! inside the async callbacks, where the snackbar
   * helpers need a Context.
   */
  private var loginContext: Context? = null
  /**
   * lateinit: assigned in onCreateView, so every handler below assumes the view has already been
   * created.
   */
  private lateinit var login: LoginFragmentBinding
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    login = LoginFragmentBinding.inflate(inflater, container, false)
    loginContext = context

    // Fields are filled from the credentials saved by the last successful sign-in. A null prefs
    // leaves them empty.
    login.emailText.setText(prefs?.email)
    login.passwordText.setText(prefs?.password)
    // A filled field gets an empty hint so the label does not show over the text. The focus
    // listeners below restore the hint only when the field is left blank.
    if (login.emailText.text.toString().isNotBlank()) login.email.hint = ""
    if (login.passwordText.text.toString().isNotBlank()) login.password.hint = ""

    login.txtForgotPwd.setOnClickListener { onTapForgotPwd() }
    login.btnSignup.setOnClickListener { onTapSignUp() }
    login.btnLogin.setOnClickListener { onTapSignIn() }

    login.emailText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      // Any edit clears the error set by validation, so an old message disappears as soon as the
      // user types.
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        login.email.error = null
      }

      override fun afterTextChanged(s: Editable?) {}
    })

    // Gaining focus always hides the hint. Losing focus brings it back only for a blank field, and
    // whitespace-only text also counts as blank.
    login.emailText.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        login.email.hint = ""
      } else {
        if (login.emailText.text.toString().isBlank()) login.email.hint =
          StringUtils.getString(R.string.email_address)
      }
    }

    login.passwordText.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        login.password.hint = ""
      } else {
        if (login.passwordText.text.toString().isBlank()) login.password.hint =
          StringUtils.getString(R.string.password)
      }
    }

    login.passwordText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        login.password.error = null
      }

      override fun afterTextChanged(s: Editable?) {}
    })

    // The Done key submits the same way as the login button. Returning false reports the action as
    // not consumed, so the editor's default handling still runs.
    login.passwordText.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) onTapSignIn()
      false
    }

    return login.root
  }

  /**
   * Reverses the loading state of both flows: it hides the overlay and both animations, shows the
   * buttons again and clears FLAG_NOT_TOUCHABLE so the window accepts touches. Callers hide their
   * own label.
   */
  private fun loadingCompleted() {
    login.whiteViewLogin.visibility = View.INVISIBLE
    login.creatingAnimation.visibility = View.INVISIBLE
    login.resetAnimation.visibility = View.INVISIBLE
    login.resetAnimation.cancelAnimation()
    login.btnSignup.visibility = View.VISIBLE
    login.btnLogin.visibility = View.VISIBLE
    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
  }

  private fun onTapForgotPwd() {
    hideKeyboard(this)
    val emailAddress: String
    // The empty check comes before the format check. An empty field gets its own prompt and an
    // analytics event, while a malformed address gets only an inline error.
    if (login.emailText.length() == 0) {
      login.email.error = StringUtils.getString(R.string.fill_email_reset)
      analytics("forgot_password_with_empty_email")
    } else if (!RegexUtils.isEmail(getTextStr(login.emailText))) {
      login.email.error = StringUtils.getString(R.string.is_that_email_correct)
    } else {
      login.whiteViewLogin.visibility = View.VISIBLE
      login.resetAnimation.visibility = View.VISIBLE
      login.resetAnimation.playAnimation()
      login.sendingLabel.visibility = View.VISIBLE
      login.btnSignup.visibility = View.INVISIBLE
      login.btnLogin.visibility = View.INVISIBLE
      emailAddress = getTextStr(login.emailText)!!
      // Touches are blocked on the whole window until a callback calls loadingCompleted.
      activity?.window?.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
      )
      // The complete listener handles success and cancellation. A failed task also reaches the
      // failure listener, which restores the UI and shows the reset error.
      Firebase.auth.sendPasswordResetEmail(emailAddress).addOnCompleteListener { task ->
        loadingCompleted()
        login.sendingLabel.visibility = View.INVISIBLE
        if (task.isSuccessful) {
          val snackText = StringUtils.getString(R.string.emailed)
          Alerts.snackBarSuccess(snackText, login.rootView, loginContext!!)
        } else if (task.isCanceled) {
          val errorText = StringUtils.getString(R.string.error_reset)
          Alerts.snackBarError(errorText, login.rootView, loginContext!!)
          analytics("error_while_sending_reset_password_link")
        }
      }.addOnFailureListener {
        loadingCompleted()
        login.sendingLabel.visibility = View.INVISIBLE
        val errorText = StringUtils.getString(R.string.error_reset)
        Alerts.snackBarError(errorText, login.rootView, loginContext!!)
        analytics("error_while_sending_reset_password_link")
      }
    }
  }

  private fun onTapSignIn() {
    hideKeyboard(this)
    // The button is disabled during validation and re-enabled on every exit from it. That includes
    // the path that starts the request, where the button is hidden instead.
    login.btnLogin.isEnabled = false
    val email: String
    val password: String
    if (login.emailText.length() == 0) {
      login.email.error = StringUtils.getString(R.string.fill_email)
      login.btnLogin.isEnabled = true
      analytics("login_with_empty_fields")
    } else if (login.passwordText.length() == 0) {
      login.password.error = StringUtils.getString(R.string.fill_password_login)
      login.btnLogin.isEnabled = true
      analytics("login_with_empty_fields")
    } else if (!RegexUtils.isEmail(getTextStr(login.emailText))) {
      login.email.error = StringUtils.getString(R.string.is_that_email_correct)
      login.btnLogin.isEnabled = true
    } else {
      email = getTextStr(login.emailText)!!
      password = getTextStr(login.passwordText)!!
      login.whiteViewLogin.visibility = View.VISIBLE
      login.creatingAnimation.visibility = View.VISIBLE
      login.creatingLabel.visibility = View.VISIBLE
      login.btnSignup.visibility = View.INVISIBLE
      login.btnLogin.visibility = View.INVISIBLE
      login.btnLogin.isEnabled = true
      activity?.window?.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
      )
      // On success the email, password and uid are saved to prefs before the user document is
      // read, so prefs holds them even if the later checks reject the login.
      Firebase.auth.signInWithEmailAndPassword(email, password).addOnSuccessListener { dbTask ->
        prefs?.email = email
        prefs?.password = password
        prefs?.uid = dbTask.user!!.uid
        val userRef = DB.usersRef.document(prefs?.uid!!)
        userRef.get().addOnSuccessListener { task ->
          if ((task.get("disabled") as? Long)?.toInt() == 1) {
            loadingCompleted()
            login.creatingLabel.visibility = View.INVISIBLE
            val snackText = StringUtils.getString(R.string.invalid_login)
            Alerts.snackBarError(snackText, login.rootView, loginContext!!)
          } else if (task.get("signup_status") != null) {
            // Unfinished signup: resume at the stored stage
            if ((task.get("signup_status") as Long).toInt() < 5) {
              redirectToSignupStage(
                (task.get("signup_status") as Long).toInt(), requireActivity(),
                loginContext!!
              )
              loadingCompleted()
              login.creatingLabel.visibility = View.INVISIBLE
            } else updateUser(loginContext!!)
          } else {
            loadingCompleted()
            login.creatingLabel.visibility = View.INVISIBLE
            val snackText = StringUtils.getString(R.string.invalid_login)
            Alerts.snackBarError(snackText, login.rootView, loginContext!!)
            analytics("error_while_auth_in_firebase")
          }
        }.addOnFailureListener {
          loadingCompleted()
          login.creatingLabel.visibility = View.INVISIBLE
          val snackText = StringUtils.getString(R.string.invalid_login)
          Alerts.snackBarError(snackText, login.rootView, loginContext!!)
          analytics("error_while_auth_in_firebase")
        }
      }.addOnFailureListener {
        loadingCompleted()
        login.creatingLabel.visibility = View.INVISIBLE
        val snackText = StringUtils.getString(R.string.invalid_login)
        Alerts.snackBarError(snackText, login.rootView, loginContext!!)
        analytics("login_inv_creds")
      }
    }
  }

  private fun onTapSignUp() {
    hideKeyboard(this)
    // Replaces the R.id.fragment container with a new SignupFrg. activity can be null, so
    // goToFragment may receive a null transaction.
    goToFragment(activity?.supportFragmentManager?.beginTransaction(),
      R.id.fragment, SignupFrg())
  }
}
