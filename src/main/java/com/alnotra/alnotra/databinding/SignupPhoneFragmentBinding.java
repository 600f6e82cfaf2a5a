/*
 * Binds the views of the signup_phone_fragment layout, among them a country picker, a phone
 * EditText, a TextInputLayout and a SpinKitView, to final fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id in a fixed order and hands them
 * to the private constructor. The first id with no matching view breaks out to a
 * NullPointerException naming it, so every field of a returned binding is non-null. The root is
 * cast to ConstraintLayout and is what getRoot returns.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.alnotra.alnotra.R;

public final class SignupPhoneFragmentBinding implements ViewBinding {
  /**
   * Same object as the public rootView field, because bind supplies the one cast root view for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MaterialButton btnSignup;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextInputLayout phone;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView phoneTip;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SpinKitView verifying;

  @NonNull
  public final View whiteViewPhone;

  /**
   * Only bind calls this, after every lookup has succeeded; it copies the references without
   * checking them.
   */
  private SignupPhoneFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MaterialButton btnSignup, @NonNull MaterialButton btnVerify,
      @NonNull CountryCodePicker countryPicker, @NonNull EditText edtPhoneNumber,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull TextInputLayout phone, @NonNull TextView phoneLabel,
      @NonNull TextView phoneTip, @NonNull TextView phoneTitle, @NonNull ConstraintLayout rootView,
      @NonNull SpinKitView verifying, @NonNull View whiteViewPhone) {
    this.rootView_ = rootView_;
    this.btnSignup = btnSignup;
    this.btnVerify = btnVerify;
    this.countryPicker = countryPicker;
    this.edtPhoneNumber = edtPhoneNumber;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
    this.phoneTip = phoneTip;
    this.phoneTitle = phoneTitle;
    this.rootView = rootView;
    this.verifying = verifying;
    this.whiteViewPhone = whiteViewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SignupPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the returned root has no container and no layout params
    // taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, not parent. The addView
    // below does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.signup_phone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child throws while root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static SignupPhoneFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSignup;
      MaterialButton btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.countryPicker;
      CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumber;
      EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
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

      id = R.id.phone;
      TextInputLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The resource ids phone_label and phone_tip use underscores while their fields use camel
      // case; the error message shows the resource form.
      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phone_tip;
      TextView phoneTip = ViewBindings.findChildViewById(rootView, id);
      if (phoneTip == null) {
        break missingId;
      }

      id = R.id.phoneTitle;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      // The cast happens before verifying and whiteViewPhone are checked, so a root that is not a
      // ConstraintLayout throws ClassCastException here even if one of those views is missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.verifying;
      SpinKitView verifying = ViewBindings.findChildViewById(rootView, id);
      if (verifying == null) {
        break missingId;
      }

      id = R.id.whiteViewPhone;
      View whiteViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (whiteViewPhone == null) {
        break missingId;
      }

      // root and the re-cast rootView are the same object; they fill rootView and rootView_.
      return new SignupPhoneFragmentBinding((ConstraintLayout) rootView, btnSignup, btnVerify,
          countryPicker, edtPhoneNumber, guidelineLeft, guidelineRight, guidelineTop, phone,
          phoneLabel, phoneTip, phoneTitle, root, verifying, whiteViewPhone);
    }
    // A missing view ends in a NullPointerException rather than a null binding. A missing tip, for
    // example, is reported as "com.alnotra.alnotra:id/phone_tip".
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this, so it also reaches their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
