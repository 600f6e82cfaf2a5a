/*
 * Holds typed references to the views of the signup_username_fragment layout, so callers reach
 * each child without their own findViewById calls. Both inflate overloads inflate that layout and
 * pass its root to bind. bind looks up every required child by id and hands them all to the
 * private constructor, and it can also be called directly on a view inflated elsewhere. Every
 * field is final and set once, so a binding describes exactly one inflated tree, and each new
 * inflation needs a new binding. A missing child or a root of another type makes bind throw rather
 * than return a partial binding.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alnotra.alnotra.R;

public final class SignupUsernameFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root as both the first and the rootView
   * argument, so this and the public rootView field refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView birthdateIcon;

  @NonNull
  public final TextView birthdateLabel;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final View circle1;

  @NonNull
  public final View circle2;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView genderLabel;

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
  public final MaterialDivider line1;

  @NonNull
  public final MaterialDivider line2;

  @NonNull
  public final MaterialDivider line3;

  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final ImageView nameIcon;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView photosIcon;

  @NonNull
  public final TextView photosLabel;

  @NonNull
  public final TextView question;

  /**
   * Not looked up by id: bind fills it from the cast of the root, so it and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputEditText usernameText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores them and checks nothing.
   */
  private SignupUsernameFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView birthdateIcon, @NonNull TextView birthdateLabel,
      @NonNull MaterialButton btnNext, @NonNull View circle1, @NonNull View circle2,
      @NonNull ImageView genderIcon, @NonNull TextView genderLabel,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineLeftCircle2, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRightCircle1, @NonNull Guideline guidelineTopCircle1,
      @NonNull Guideline guidelineTopCircle2, @NonNull MaterialDivider line1,
      @NonNull MaterialDivider line2, @NonNull MaterialDivider line3,
      @NonNull TextInputLayout name, @NonNull ImageView nameIcon, @NonNull TextView nameLabel,
      @NonNull ImageView photosIcon, @NonNull TextView photosLabel, @NonNull TextView question,
      @NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextInputEditText usernameText) {
    this.rootView_ = rootView_;
    this.birthdateIcon = birthdateIcon;
    this.birthdateLabel = birthdateLabel;
    this.btnNext = btnNext;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.genderIcon = genderIcon;
    this.genderLabel = genderLabel;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeftCircle2 = guidelineLeftCircle2;
    this.guidelineRight = guidelineRight;
    this.guidelineRightCircle1 = guidelineRightCircle1;
    this.guidelineTopCircle1 = guidelineTopCircle1;
    this.guidelineTopCircle2 = guidelineTopCircle2;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.name = name;
    this.nameIcon = nameIcon;
    this.nameLabel = nameLabel;
    this.photosIcon = photosIcon;
    this.photosLabel = photosLabel;
    this.question = question;
    this.rootView = rootView;
    this.title = title;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, as stored through the constructor's first argument.
    return rootView_;
  }

  @NonNull
  public static SignupUsernameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout params
    // against; use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupUsernameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view. Adding is done by hand below, so inflate always gets the
    // layout's own root back instead of the parent.
    View root = inflater.inflate(R.layout.signup_username_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupUsernameFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the code after the block turns into the message.
    int id;
    // Each break leaves the block at the first missing child. Lookups run in the order written, so
    // if both birthdateIcon and title were absent, only birthdateIcon would be reported.
    missingId: {
      id = R.id.birthdateIcon;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when the id is absent. A view of another type under this id is not treated as missing; it
      // fails with ClassCastException at this assignment.
      ImageView birthdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (birthdateIcon == null) {
        break missingId;
      }

      id = R.id.birthdateLabel;
      TextView birthdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthdateLabel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.genderIcon;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.genderLabel;
      TextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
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

      id = R.id.line3;
      MaterialDivider line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameIcon;
      ImageView nameIcon = ViewBindings.findChildViewById(rootView, id);
      if (nameIcon == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.photosIcon;
      ImageView photosIcon = ViewBindings.findChildViewById(rootView, id);
      if (photosIcon == null) {
        break missingId;
      }

      id = R.id.photosLabel;
      TextView photosLabel = ViewBindings.findChildViewById(rootView, id);
      if (photosLabel == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // The root is cast only after question has been found, so a root that is not a
      // ConstraintLayout shows up as ClassCastException only when every earlier child exists. This
      // cast value goes to the constructor's rootView parameter.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.usernameText;
      TextInputEditText usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The first argument casts the same root again, so the first argument and rootView_ are one
      // object, and every argument is non-null at this point.
      return new SignupUsernameFragmentBinding((ConstraintLayout) rootView, birthdateIcon,
          birthdateLabel, btnNext, circle1, circle2, genderIcon, genderLabel, guidelineCenter,
          guidelineLeft, guidelineLeftCircle2, guidelineRight, guidelineRightCircle1,
          guidelineTopCircle1, guidelineTopCircle2, line1, line2, line3, name, nameIcon, nameLabel,
          photosIcon, photosLabel, question, rootView_, title, usernameText);
    }
    // getResourceName returns "package:type/entry", for example
    // "com.alnotra.alnotra:id/btnNext", so the message names the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
