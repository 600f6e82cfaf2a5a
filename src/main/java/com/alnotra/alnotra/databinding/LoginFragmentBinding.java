/*
 * Binds the login_fragment layout and exposes its buttons, text fields, guidelines, animation
 * views and labels as typed fields. inflate builds the tree and hands its root to bind, which
 * looks up sixteen children by id in a fixed order. bind aborts with a NullPointerException naming
 * the first id not found. The root ConstraintLayout is kept twice: in the private field root,
 * returned by getRoot, and in the public field rootView, both the same object.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alnotra.alnotra.R;

public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnSignup;

  @NonNull
  public final SpinKitView creatingAnimation;

  @NonNull
  public final TextView creatingLabel;

  @NonNull
  public final TextInputLayout email;

  /**
   * Looked up by its own id, separately from the email TextInputLayout, so renaming either id
   * breaks bind.
   */
  @NonNull
  public final TextInputEditText emailText;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputEditText passwordText;

  @NonNull
  public final LottieAnimationView resetAnimation;

  /**
   * Public alias of the root. bind fills it from the same view as root, so changes made through it
   * apply to the whole layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView sendingLabel;

  @NonNull
  public final TextView txtForgotPwd;

  /**
   * Declared as plain View, so a view of any class with id whiteViewLogin satisfies the
   * assignment; only its absence makes bind fail.
   */
  @NonNull
  public final View whiteViewLogin;

  /**
   * Takes eighteen arguments, with root and rootView both set to the root view; only bind calls
   * it.
   */
  private LoginFragmentBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnSignup, @NonNull SpinKitView creatingAnimation,
      @NonNull TextView creatingLabel, @NonNull TextInputLayout email,
      @NonNull TextInputEditText emailText, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull ImageView imageView, @NonNull TextInputLayout password,
      @NonNull TextInputEditText passwordText, @NonNull LottieAnimationView resetAnimation,
      @NonNull ConstraintLayout rootView, @NonNull TextView sendingLabel,
      @NonNull TextView txtForgotPwd, @NonNull View whiteViewLogin) {
    this.root = root;
    this.btnLogin = btnLogin;
    this.btnSignup = btnSignup;
    this.creatingAnimation = creatingAnimation;
    this.creatingLabel = creatingLabel;
    this.email = email;
    this.emailText = emailText;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.imageView = imageView;
    this.password = password;
    this.passwordText = passwordText;
    this.resetAnimation = resetAnimation;
    this.rootView = rootView;
    this.sendingLabel = sendingLabel;
    this.txtForgotPwd = txtForgotPwd;
    this.whiteViewLogin = whiteViewLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A true attachToParent then adds the view through parent, which
    // must be non-null.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for error messages: the first absent id in the sequence below is the one
   * reported, and no id after it is checked.
   */
  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignup;
      MaterialButton btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.creatingAnimation;
      SpinKitView creatingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (creatingAnimation == null) {
        break missingId;
      }

      id = R.id.creatingLabel;
      TextView creatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (creatingLabel == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      // Guidelines are views, so each is found like any other child and must be present in the
      // layout for bind to succeed.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordText;
      TextInputEditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.resetAnimation;
      LottieAnimationView resetAnimation = ViewBindings.findChildViewById(rootView, id);
      if (resetAnimation == null) {
        break missingId;
      }

      // The trailing underscore keeps this local apart from the parameter rootView. The cast runs
      // here, so a root that is not a ConstraintLayout fails after the first thirteen lookups
      // succeed but before sendingLabel is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.sendingLabel;
      TextView sendingLabel = ViewBindings.findChildViewById(rootView, id);
      if (sendingLabel == null) {
        break missingId;
      }

      id = R.id.txtForgotPwd;
      TextView txtForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPwd == null) {
        break missingId;
      }

      id = R.id.whiteViewLogin;
      View whiteViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (whiteViewLogin == null) {
        break missingId;
      }

      // Passes the root twice, once cast directly for root and once through rootView_, giving two
      // fields that point to one ConstraintLayout.
      return new LoginFragmentBinding((ConstraintLayout) rootView, btnLogin, btnSignup,
          creatingAnimation, creatingLabel, email, emailText, guidelineLeft, guidelineRight,
          guidelineTop, imageView, password, passwordText, resetAnimation, rootView_, sendingLabel,
          txtForgotPwd, whiteViewLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with every view present except txtForgotPwd, fourteen lookups and the root cast
    // pass and id holds R.id.txtForgotPwd. whiteViewLogin is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
