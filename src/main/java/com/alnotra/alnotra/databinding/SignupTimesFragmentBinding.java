/*
 * Binds the views of the signup_times_fragment layout to typed fields. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up each required child by
 * resource id, in a fixed order, and stops at the first one it cannot find. If every lookup
 * succeeds, the found views go to the private constructor, which stores them in public final
 * fields. Because the constructor is private, bind is the only path to an instance, so callers
 * never see a partly filled binding.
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
import com.alnotra.alnotra.R;

public final class SignupTimesFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root as both this and the public rootView
   * field, so the two always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * The five TextView rows (afternoon, dinner, lunch, morning, night) each pair with two CheckBox
   * fields named with the Week and Weekend suffixes; bind resolves the three views of a row as
   * separate lookups.
   */
  @NonNull
  public final TextView afternoon;

  @NonNull
  public final CheckBox afternoonWeek;

  @NonNull
  public final CheckBox afternoonWeekend;

  @NonNull
  public final ImageView availabilityIcon;

  @NonNull
  public final TextView availabilityLabel;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * Typed as plain View, so bind accepts any widget class carrying this id without a cast failure.
   */
  @NonNull
  public final View circle1;

  @NonNull
  public final View circle2;

  @NonNull
  public final TextView dinner;

  @NonNull
  public final CheckBox dinnerWeek;

  @NonNull
  public final CheckBox dinnerWeekend;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing. bind still requires all seven
   * guideline ids to be present.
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
  public final ImageView interestsIcon;

  @NonNull
  public final TextView interestsLabel;

  @NonNull
  public final MaterialDivider line1;

  @NonNull
  public final MaterialDivider line2;

  @NonNull
  public final TextView lunch;

  @NonNull
  public final CheckBox lunchWeek;

  @NonNull
  public final CheckBox lunchWeekend;

  @NonNull
  public final TextView morning;

  @NonNull
  public final CheckBox morningWeek;

  @NonNull
  public final CheckBox morningWeekend;

  @NonNull
  public final TextView night;

  @NonNull
  public final CheckBox nightWeek;

  @NonNull
  public final CheckBox nightWeekend;

  @NonNull
  public final ImageView preferencesIcon;

  @NonNull
  public final TextView preferencesLabel;

  @NonNull
  public final TextView question;

  /**
   * Same instance as rootView_. It is kept as a public field alongside the private one returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView week;

  @NonNull
  public final TextView weekend;

  /**
   * Assigns each argument unchanged and performs no checks; the non-null guarantee comes from
   * bind, which calls this only after every lookup has returned a view.
   */
  private SignupTimesFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView afternoon, @NonNull CheckBox afternoonWeek,
      @NonNull CheckBox afternoonWeekend, @NonNull ImageView availabilityIcon,
      @NonNull TextView availabilityLabel, @NonNull MaterialButton back,
      @NonNull MaterialButton btnNext, @NonNull View circle1, @NonNull View circle2,
      @NonNull TextView dinner, @NonNull CheckBox dinnerWeek, @NonNull CheckBox dinnerWeekend,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineLeftCircle2, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRightCircle1, @NonNull Guideline guidelineTopCircle1,
      @NonNull Guideline guidelineTopCircle2, @NonNull ImageView interestsIcon,
      @NonNull TextView interestsLabel, @NonNull MaterialDivider line1,
      @NonNull MaterialDivider line2, @NonNull TextView lunch, @NonNull CheckBox lunchWeek,
      @NonNull CheckBox lunchWeekend, @NonNull TextView morning, @NonNull CheckBox morningWeek,
      @NonNull CheckBox morningWeekend, @NonNull TextView night, @NonNull CheckBox nightWeek,
      @NonNull CheckBox nightWeekend, @NonNull ImageView preferencesIcon,
      @NonNull TextView preferencesLabel, @NonNull TextView question,
      @NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView week, @NonNull TextView weekend) {
    this.rootView_ = rootView_;
    this.afternoon = afternoon;
    this.afternoonWeek = afternoonWeek;
    this.afternoonWeekend = afternoonWeekend;
    this.availabilityIcon = availabilityIcon;
    this.availabilityLabel = availabilityLabel;
    this.back = back;
    this.btnNext = btnNext;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.dinner = dinner;
    this.dinnerWeek = dinnerWeek;
    this.dinnerWeekend = dinnerWeekend;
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
    this.lunch = lunch;
    this.lunchWeek = lunchWeek;
    this.lunchWeekend = lunchWeekend;
    this.morning = morning;
    this.morningWeek = morningWeek;
    this.morningWeekend = morningWeekend;
    this.night = night;
    this.nightWeek = nightWeek;
    this.nightWeekend = nightWeekend;
    this.preferencesIcon = preferencesIcon;
    this.preferencesLabel = preferencesLabel;
    this.question = question;
    this.rootView = rootView;
    this.title = title;
    this.week = week;
    this.weekend = weekend;
  }

  /**
   * Satisfies the ViewBinding contract by returning the root that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is returned unattached.
   * With no parent passed to LayoutInflater, the layout parameters declared on the root element
   * are not applied.
   */
  @NonNull
  public static SignupTimesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupTimesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when the caller asks to attach, so inflate returns
    // the layout's own root rather than the parent. The parent is still passed so the root's
    // layout parameters are generated for it.
    View root = inflater.inflate(R.layout.signup_times_fragment, parent, false);
    // Attaching is done here by hand after inflation. A true flag with a null parent reaches
    // parent.addView and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root in both the attached and the unattached case, because
    // attachment was never delegated to the inflater.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. The lookups search beneath it, and it is later cast
   * to ConstraintLayout, so a root of another class fails with a ClassCastException once every
   * child has been found.
   */
  @NonNull
  public static SignupTimesFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that was being searched for
    // and the error message can name it.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the error path below,
    // while full success returns from inside the block.
    missingId: {
      id = R.id.afternoon;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view with the right id but an unrelated class throws ClassCastException here
      // rather than being reported as missing.
      TextView afternoon = ViewBindings.findChildViewById(rootView, id);
      if (afternoon == null) {
        break missingId;
      }

      id = R.id.afternoonWeek;
      CheckBox afternoonWeek = ViewBindings.findChildViewById(rootView, id);
      if (afternoonWeek == null) {
        break missingId;
      }

      id = R.id.afternoonWeekend;
      CheckBox afternoonWeekend = ViewBindings.findChildViewById(rootView, id);
      if (afternoonWeekend == null) {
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

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // circle1 and circle2 are resolved as View, the one place where any view class found under
      // the id is accepted.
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

      id = R.id.dinner;
      TextView dinner = ViewBindings.findChildViewById(rootView, id);
      if (dinner == null) {
        break missingId;
      }

      id = R.id.dinnerWeek;
      CheckBox dinnerWeek = ViewBindings.findChildViewById(rootView, id);
      if (dinnerWeek == null) {
        break missingId;
      }

      id = R.id.dinnerWeekend;
      CheckBox dinnerWeekend = ViewBindings.findChildViewById(rootView, id);
      if (dinnerWeekend == null) {
        break missingId;
      }

      // The guideline lookups follow alphabetical id order like the rest, so a layout lacking
      // several ids reports only the first of them in this sequence.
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

      // MaterialDivider lookups work like the others; a plain View under these ids would fail the
      // cast instead of breaking to the error path.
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

      id = R.id.lunch;
      TextView lunch = ViewBindings.findChildViewById(rootView, id);
      if (lunch == null) {
        break missingId;
      }

      id = R.id.lunchWeek;
      CheckBox lunchWeek = ViewBindings.findChildViewById(rootView, id);
      if (lunchWeek == null) {
        break missingId;
      }

      id = R.id.lunchWeekend;
      CheckBox lunchWeekend = ViewBindings.findChildViewById(rootView, id);
      if (lunchWeekend == null) {
        break missingId;
      }

      id = R.id.morning;
      TextView morning = ViewBindings.findChildViewById(rootView, id);
      if (morning == null) {
        break missingId;
      }

      id = R.id.morningWeek;
      CheckBox morningWeek = ViewBindings.findChildViewById(rootView, id);
      if (morningWeek == null) {
        break missingId;
      }

      id = R.id.morningWeekend;
      CheckBox morningWeekend = ViewBindings.findChildViewById(rootView, id);
      if (morningWeekend == null) {
        break missingId;
      }

      id = R.id.night;
      TextView night = ViewBindings.findChildViewById(rootView, id);
      if (night == null) {
        break missingId;
      }

      id = R.id.nightWeek;
      CheckBox nightWeek = ViewBindings.findChildViewById(rootView, id);
      if (nightWeek == null) {
        break missingId;
      }

      id = R.id.nightWeekend;
      CheckBox nightWeekend = ViewBindings.findChildViewById(rootView, id);
      if (nightWeekend == null) {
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

      // The root is not found by id; it is rootView itself, cast once here and used for both root
      // fields. Since this sits after the question lookup, a missing earlier child is reported
      // before a wrong root class is detected.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.weekend;
      TextView weekend = ViewBindings.findChildViewById(rootView, id);
      if (weekend == null) {
        break missingId;
      }

      // layout appears twice, first as rootView_ and again as rootView, matching the constructor's
      // parameter order. Swapping any two arguments of the same type would still compile but bind
      // the wrong views.
      return new SignupTimesFragmentBinding(layout, afternoon, afternoonWeek,
          afternoonWeekend, availabilityIcon, availabilityLabel, back, btnNext, circle1, circle2,
          dinner, dinnerWeek, dinnerWeekend, guidelineCenter, guidelineLeft, guidelineLeftCircle2,
          guidelineRight, guidelineRightCircle1, guidelineTopCircle1, guidelineTopCircle2,
          interestsIcon, interestsLabel, line1, line2, lunch, lunchWeek, lunchWeekend, morning,
          morningWeek, morningWeekend, night, nightWeek, nightWeekend, preferencesIcon,
          preferencesLabel, question, layout, title, week, weekend);
    }
    // Reached only by a break, so id is the first required id that was not found. getResourceName
    // turns the number into the package:type/entry form; for example, if every view before lunch
    // was found but lunch was not, id equals R.id.lunch and the name ends in id/lunch.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException with the resource name appended, instead of
    // returning a binding whose fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
