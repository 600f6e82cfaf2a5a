/*
 * Holds typed references to the views of the signup_verification_fragment layout: a SpinKitView,
 * three guidelines, six TextInputEditText fields inside a LinearLayout, three TextViews and a
 * plain View. inflate builds the layout and hands its root to bind. bind resolves each child by id
 * in a fixed order and passes them to the private constructor, or it throws an exception that
 * names the first id it could not find. The root is held twice, in the private rootView_ for
 * getRoot and in the public rootView field, and both refer to the same view.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputEditText;
import com.alnotra.alnotra.R;

public final class SignupVerificationFragmentBinding implements ViewBinding {
  /**
   * The same instance as the public rootView field, because bind derives both from the one root it
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final SpinKitView creatingAnimation;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * The six inputs are separate fields, not an array, so code that handles them in sequence has to
   * name number1 through number6 itself.
   */
  @NonNull
  public final TextInputEditText number1;

  @NonNull
  public final TextInputEditText number2;

  @NonNull
  public final TextInputEditText number3;

  @NonNull
  public final TextInputEditText number4;

  @NonNull
  public final TextInputEditText number5;

  @NonNull
  public final TextInputEditText number6;

  @NonNull
  public final LinearLayout numberContainer;

  /**
   * Bound from the id phone_label, so a search of the layout for phoneLabel will not find this
   * view.
   */
  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView resend;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView verifyingLabel;

  @NonNull
  public final View whiteViewPhone;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument is null here.
   */
  private SignupVerificationFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull SpinKitView creatingAnimation, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull TextInputEditText number1, @NonNull TextInputEditText number2,
      @NonNull TextInputEditText number3, @NonNull TextInputEditText number4,
      @NonNull TextInputEditText number5, @NonNull TextInputEditText number6,
      @NonNull LinearLayout numberContainer, @NonNull TextView phoneLabel, @NonNull TextView resend,
      @NonNull ConstraintLayout rootView, @NonNull TextView verifyingLabel,
      @NonNull View whiteViewPhone) {
    this.rootView_ = rootView_;
    this.creatingAnimation = creatingAnimation;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.numberContainer = numberContainer;
    this.phoneLabel = phoneLabel;
    this.resend = resend;
    this.rootView = rootView;
    this.verifyingLabel = verifyingLabel;
    this.whiteViewPhone = whiteViewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SignupVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root get layout params from
    // the parent, while the returned view is still the layout root that bind expects.
    View root = inflater.inflate(R.layout.signup_verification_fragment, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupVerificationFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup being tried, so after a break it still holds the id that was
    // missing.
    int id;
    missingId: {
      id = R.id.creatingAnimation;
      // Null means no child has this id. A child of another type fails with ClassCastException at
      // this assignment instead of being reported as missing.
      SpinKitView creatingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (creatingAnimation == null) {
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

      id = R.id.number1;
      TextInputEditText number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      TextInputEditText number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      TextInputEditText number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number4;
      TextInputEditText number4 = ViewBindings.findChildViewById(rootView, id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number5;
      TextInputEditText number5 = ViewBindings.findChildViewById(rootView, id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number6;
      TextInputEditText number6 = ViewBindings.findChildViewById(rootView, id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.numberContainer;
      LinearLayout numberContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberContainer == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      // This cast runs only after resend has been found, so an earlier missing child is reported
      // before a wrongly typed root is detected. The cast value becomes the public rootView field.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.verifyingLabel;
      TextView verifyingLabel = ViewBindings.findChildViewById(rootView, id);
      if (verifyingLabel == null) {
        break missingId;
      }

      id = R.id.whiteViewPhone;
      View whiteViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (whiteViewPhone == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView_ and once through the local, so both constructor
      // arguments are the same view.
      return new SignupVerificationFragmentBinding((ConstraintLayout) rootView, creatingAnimation,
          guidelineLeft, guidelineRight, guidelineTop, number1, number2, number3, number4, number5,
          number6, numberContainer, phoneLabel, resend, rootView_, verifyingLabel, whiteViewPhone);
    }
    // The message carries the "package:type/entry" name, for example
    // "com.alnotra.alnotra:id/resend".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
