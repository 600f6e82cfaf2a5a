/*
 * Binds the views of the signup_orientation_fragment layout to typed, final fields, so callers can
 * reach each view without looking it up themselves. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up every required child by resource id in a fixed order
 * and hands them all to the private constructor. The first id with no matching view stops the
 * lookups and ends in a NullPointerException naming that id, so a binding that is returned never
 * holds a null field. The root must be a ConstraintLayout, because bind casts it, and getRoot
 * returns that same root.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.slider.RangeSlider;
import com.alnotra.alnotra.R;

/**
 * Instances come only from bind, because the constructor is private; each public field points at a
 * view inside the tree returned by getRoot.
 */
public final class SignupOrientationFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field, because bind passes
   * the one cast root view into both constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView ageEnd;

  @NonNull
  public final RangeSlider ageSlider;

  @NonNull
  public final TextView ageStart;

  @NonNull
  public final ImageView availabilityIcon;

  @NonNull
  public final TextView availabilityLabel;

  @NonNull
  public final MaterialButton btnMen;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnWomen;

  @NonNull
  public final View circle1;

  @NonNull
  public final View circle2;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineLeftCircle2;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRightCircle1;

  @NonNull
  public final Guideline guidelineTopCircle1;

  @NonNull
  public final Guideline guidelineTopCircle2;

  @NonNull
  public final ImageView interestsIcon;

  @NonNull
  public final TextView interestsLabel;

  @NonNull
  public final MaterialDivider line1;

  @NonNull
  public final MaterialDivider line2;

  @NonNull
  public final TextView menLabel;

  @NonNull
  public final CheckBox moreOptions;

  @NonNull
  public final ImageView preferencesIcon;

  @NonNull
  public final TextView preferencesLabel;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView question2;

  /**
   * Same reference as rootView_, exposed as a field alongside the child views.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView womenLabel;

  /**
   * Copies each argument into its field as is, with no null checks of its own. It relies on bind
   * having rejected any missing view before calling it.
   */
  private SignupOrientationFragmentBinding(@NonNull ConstraintLayout rootView_, @NonNull TextView ageEnd,
      @NonNull RangeSlider ageSlider, @NonNull TextView ageStart, @NonNull ImageView availabilityIcon,
      @NonNull TextView availabilityLabel, @NonNull MaterialButton btnMen, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnWomen, @NonNull View circle1, @NonNull View circle2,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineLeftCircle2, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRightCircle1, @NonNull Guideline guidelineTopCircle1,
      @NonNull Guideline guidelineTopCircle2, @NonNull ImageView interestsIcon,
      @NonNull TextView interestsLabel, @NonNull MaterialDivider line1, @NonNull MaterialDivider line2,
      @NonNull TextView menLabel, @NonNull CheckBox moreOptions, @NonNull ImageView preferencesIcon,
      @NonNull TextView preferencesLabel, @NonNull TextView question, @NonNull TextView question2,
      @NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView womenLabel) {
    this.rootView_ = rootView_;
    this.ageEnd = ageEnd;
    this.ageSlider = ageSlider;
    this.ageStart = ageStart;
    this.availabilityIcon = availabilityIcon;
    this.availabilityLabel = availabilityLabel;
    this.btnMen = btnMen;
    this.btnNext = btnNext;
    this.btnWomen = btnWomen;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeftCircle2 = guidelineLeftCircle2;
    this.guidelineRight = guidelineRight;
    this.guidelineRightCircle1 = guidelineRightCircle1;
    this.guidelineTopCircle1 = guidelineTopCircle1;
    this.guidelineTopCircle2 = guidelineTopCircle2;
    this.interestsIcon = interestsIcon;
    this.interestsLabel = interestsLabel;
    this.line1 = line1;
    this.line2 = line2;
    this.menLabel = menLabel;
    this.moreOptions = moreOptions;
    this.preferencesIcon = preferencesIcon;
    this.preferencesLabel = preferencesLabel;
    this.question = question;
    this.question2 = question2;
    this.rootView = rootView;
    this.title = title;
    this.womenLabel = womenLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SignupOrientationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, which skips the addView branch, so the root
    // has no container and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupOrientationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own top view rather
    // than parent. parent is still passed so the root can get layout params that suit that
    // container.
    View root = inflater.inflate(R.layout.signup_orientation_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added through
    // parent.addView; true with a null parent throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child still throws even though root may already
    // sit inside parent.
    return bind(root);
  }

  @NonNull
  public static SignupOrientationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any break in this labelled block skips the return and falls through to the error path below,
    // so control leaves the block normally only by returning a binding.
    missingId: {
      id = R.id.ageEnd;
      // findChildViewById looks for the id among rootView's descendants; null means no view in
      // that tree carries it.
      TextView ageEnd = ViewBindings.findChildViewById(rootView, id);
      if (ageEnd == null) {
        break missingId;
      }

      id = R.id.ageSlider;
      RangeSlider ageSlider = ViewBindings.findChildViewById(rootView, id);
      if (ageSlider == null) {
        break missingId;
      }

      id = R.id.ageStart;
      TextView ageStart = ViewBindings.findChildViewById(rootView, id);
      if (ageStart == null) {
        break missingId;
      }

      id = R.id.availabilityIcon;
      ImageView availabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (availabilityIcon == null) {
        break missingId;
      }

      id = R.id.availabilityLabel;
      TextView availabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLabel == null) {
        break missingId;
      }

      id = R.id.btnMen;
      MaterialButton btnMen = ViewBindings.findChildViewById(rootView, id);
      if (btnMen == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnWomen;
      MaterialButton btnWomen = ViewBindings.findChildViewById(rootView, id);
      if (btnWomen == null) {
        break missingId;
      }

      id = R.id.circle1;
      View circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle2;
      View circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineLeftCircle2;
      Guideline guidelineLeftCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftCircle2 == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineRightCircle1;
      Guideline guidelineRightCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightCircle1 == null) {
        break missingId;
      }

      id = R.id.guidelineTopCircle1;
      Guideline guidelineTopCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopCircle1 == null) {
        break missingId;
      }

      id = R.id.guidelineTopCircle2;
      Guideline guidelineTopCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopCircle2 == null) {
        break missingId;
      }

      id = R.id.interestsIcon;
      ImageView interestsIcon = ViewBindings.findChildViewById(rootView, id);
      if (interestsIcon == null) {
        break missingId;
      }

      id = R.id.interestsLabel;
      TextView interestsLabel = ViewBindings.findChildViewById(rootView, id);
      if (interestsLabel == null) {
        break missingId;
      }

      id = R.id.line1;
      MaterialDivider line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      MaterialDivider line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.menLabel;
      TextView menLabel = ViewBindings.findChildViewById(rootView, id);
      if (menLabel == null) {
        break missingId;
      }

      id = R.id.moreOptions;
      CheckBox moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.preferencesIcon;
      ImageView preferencesIcon = ViewBindings.findChildViewById(rootView, id);
      if (preferencesIcon == null) {
        break missingId;
      }

      id = R.id.preferencesLabel;
      TextView preferencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLabel == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question2;
      TextView question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      // The cast sits between the question2 and title lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here before title or womenLabel are
      // checked, even if one of them is missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.womenLabel;
      TextView womenLabel = ViewBindings.findChildViewById(rootView, id);
      if (womenLabel == null) {
        break missingId;
      }

      // The re-cast rootView fills rootView_ and root fills the public rootView field; both are
      // the same object.
      return new SignupOrientationFragmentBinding((ConstraintLayout) rootView, ageEnd, ageSlider,
          ageStart, availabilityIcon, availabilityLabel, btnMen, btnNext, btnWomen, circle1,
          circle2, guidelineCenter, guidelineLeft, guidelineLeftCircle2, guidelineRight,
          guidelineRightCircle1, guidelineTopCircle1, guidelineTopCircle2, interestsIcon,
          interestsLabel, line1, line2, menLabel, moreOptions, preferencesIcon, preferencesLabel,
          question, question2, root, title, womenLabel);
    }
    // getResourceName returns the full "package:type/entry" form. If the slider is absent, for
    // example, the message names "com.alnotra.alnotra:id/ageSlider".
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this exception, so it also reaches callers that inflate
    // rather than call bind directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
