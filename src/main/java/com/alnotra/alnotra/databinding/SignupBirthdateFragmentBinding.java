/*
 * Holds typed references to every view of the signup birthdate layout, all gathered once when the
 * binding is made. Both inflate overloads end in bind, which checks each required child id in
 * turn. bind then either builds the binding through the private constructor or throws, naming the
 * first id it could not find. The fields are final and public, so callers read views directly but
 * cannot replace one after binding.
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
import com.alnotra.alnotra.R;

public final class SignupBirthdateFragmentBinding implements ViewBinding {
  /**
   * Backs getRoot; bind fills this slot and the public rootView field from the same cast root, so
   * both refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final ImageView birthdateIcon;

  @NonNull
  public final TextView birthdateLabel;

  @NonNull
  public final MaterialButton btnDate;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * Plain View type, so anything beyond View methods needs a cast; circle2 is the same.
   */
  @NonNull
  public final View circle1;

  @NonNull
  public final View circle2;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView genderLabel;

  /**
   * Every guideline is a required lookup, so deleting one from the layout makes bind throw even if
   * no caller reads that field.
   */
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
  public final ImageView nameIcon;

  @NonNull
  public final TextView nameLabel;

  /**
   * Bound from the id phone_tip in bind; the field uses the camel-case form, so renaming the id in
   * the layout must be matched in the lookup.
   */
  @NonNull
  public final TextView phoneTip;

  @NonNull
  public final ImageView photosIcon;

  @NonNull
  public final TextView photosLabel;

  @NonNull
  public final TextView question;

  /**
   * Taken from the root itself, not from an id lookup, so it always equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind, after its null checks, can create an instance. Arguments are
   * positional and many share a type, so the order in bind must match this list exactly or views
   * end up in the wrong fields without a compile error.
   */
  private SignupBirthdateFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MaterialButton back, @NonNull ImageView birthdateIcon,
      @NonNull TextView birthdateLabel, @NonNull MaterialButton btnDate,
      @NonNull MaterialButton btnNext, @NonNull View circle1, @NonNull View circle2,
      @NonNull ImageView genderIcon, @NonNull TextView genderLabel,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineLeftCircle2, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRightCircle1, @NonNull Guideline guidelineTopCircle1,
      @NonNull Guideline guidelineTopCircle2, @NonNull MaterialDivider line1,
      @NonNull MaterialDivider line2, @NonNull MaterialDivider line3, @NonNull ImageView nameIcon,
      @NonNull TextView nameLabel, @NonNull TextView phoneTip, @NonNull ImageView photosIcon,
      @NonNull TextView photosLabel, @NonNull TextView question,
      @NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.back = back;
    this.birthdateIcon = birthdateIcon;
    this.birthdateLabel = birthdateLabel;
    this.btnDate = btnDate;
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
    this.nameIcon = nameIcon;
    this.nameLabel = nameLabel;
    this.phoneTip = phoneTip;
    this.photosIcon = photosIcon;
    this.photosLabel = photosLabel;
    this.question = question;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always returns the same root given to bind, with no lookup.
    return rootView_;
  }

  @NonNull
  public static SignupBirthdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupBirthdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself. A non-null
    // parent still shapes its layout params, and attachment happens just below; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.signup_birthdate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a missing id throws while the root is already in parent.
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root containing every required id. Lookups follow alphabetical field
   * order, so the id reported is the first missing one in that order; with btnDate and title both
   * absent, the message names btnDate.
   */
  @NonNull
  public static SignupBirthdateFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Assigned before each lookup so a break leaves id holding the one that failed.
      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.birthdateIcon;
      ImageView birthdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (birthdateIcon == null) {
        break missingId;
      }

      id = R.id.birthdateLabel;
      TextView birthdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthdateLabel == null) {
        break missingId;
      }

      id = R.id.btnDate;
      MaterialButton btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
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

      id = R.id.phone_tip;
      TextView phoneTip = ViewBindings.findChildViewById(rootView, id);
      if (phoneTip == null) {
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

      // A cast, not a lookup, so the root needs no id; a root of another type throws
      // ClassCastException here, after all earlier ids were found and before title is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when no lookup failed; the root fills both the private root slot and the
      // public rootView field.
      return new SignupBirthdateFragmentBinding((ConstraintLayout) rootView, back, birthdateIcon,
          birthdateLabel, btnDate, btnNext, circle1, circle2, genderIcon, genderLabel,
          guidelineCenter, guidelineLeft, guidelineLeftCircle2, guidelineRight,
          guidelineRightCircle1, guidelineTopCircle1, guidelineTopCircle2, line1, line2, line3,
          nameIcon, nameLabel, phoneTip, photosIcon, photosLabel, question, rootView_, title);
    }
    // Converts the numeric id to its package:type/entry name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause; no binding is returned when a view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
