/*
 * Gives typed access to the views of the availability_bs layout. The inflate overloads build the
 * view tree and pass its root to bind, which finds each required child by id, and the private
 * constructor keeps the results in public final fields. The layout holds five row labels (morning,
 * lunch, afternoon, dinner, night), and each has a Week CheckBox and a Weekend CheckBox. It also
 * holds a question label, two column headers and three guidelines. The binding stores only
 * references and changes no view state. bind throws NullPointerException if the tree lacks any of
 * the required ids.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnotra.alnotra.R;

public final class AvailabilityBsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView afternoon;

  @NonNull
  public final CheckBox afternoonWeek;

  @NonNull
  public final CheckBox afternoonWeekend;

  /**
   * A ConstraintLayout looked up by the availability_bottom_sheet id among the root's descendants,
   * so it is a different object from the root.
   */
  @NonNull
  public final ConstraintLayout availabilityBottomSheet;

  @NonNull
  public final TextView dinner;

  @NonNull
  public final CheckBox dinnerWeek;

  @NonNull
  public final CheckBox dinnerWeekend;

  /**
   * Guidelines are layout anchors with no visible content, but they are still looked up in bind,
   * and a missing one fails the bind like any other view.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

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
  public final TextView question;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it is the same object as
   * rootView and as the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootAvailability;

  @NonNull
  public final TextView week;

  @NonNull
  public final TextView weekend;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; the argument
   * order has to match the call at the end of bind.
   */
  private AvailabilityBsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView afternoon,
      @NonNull CheckBox afternoonWeek, @NonNull CheckBox afternoonWeekend,
      @NonNull ConstraintLayout availabilityBottomSheet, @NonNull TextView dinner,
      @NonNull CheckBox dinnerWeek, @NonNull CheckBox dinnerWeekend,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull TextView lunch, @NonNull CheckBox lunchWeek,
      @NonNull CheckBox lunchWeekend, @NonNull TextView morning, @NonNull CheckBox morningWeek,
      @NonNull CheckBox morningWeekend, @NonNull TextView night, @NonNull CheckBox nightWeek,
      @NonNull CheckBox nightWeekend, @NonNull TextView question,
      @NonNull ConstraintLayout rootAvailability, @NonNull TextView week,
      @NonNull TextView weekend) {
    this.rootView = rootView;
    this.afternoon = afternoon;
    this.afternoonWeek = afternoonWeek;
    this.afternoonWeekend = afternoonWeekend;
    this.availabilityBottomSheet = availabilityBottomSheet;
    this.dinner = dinner;
    this.dinnerWeek = dinnerWeek;
    this.dinnerWeekend = dinnerWeekend;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.lunch = lunch;
    this.lunchWeek = lunchWeek;
    this.lunchWeekend = lunchWeekend;
    this.morning = morning;
    this.morningWeek = morningWeek;
    this.morningWeekend = morningWeekend;
    this.night = night;
    this.nightWeek = nightWeek;
    this.nightWeekend = nightWeekend;
    this.question = question;
    this.rootAvailability = rootAvailability;
    this.week = week;
    this.weekend = weekend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not turned into LayoutParams, and the view
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static AvailabilityBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it only lets the inflater build the root's LayoutParams. Attaching is a
   * separate addView step, so bind receives the same root either way. attachToParent set to true
   * needs a non-null parent.
   */
  @NonNull
  public static AvailabilityBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, and bind needs
    // that root because it casts its argument to ConstraintLayout.
    View root = inflater.inflate(R.layout.availability_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order and stops at the first missing one. On success every field
   * is set; on failure, the name of that id goes into the exception message. Example: if both
   * dinner and week are absent, only dinner is reported, because its lookup comes first and the
   * block is left at once. A root that is not a ConstraintLayout but does contain every view from
   * afternoon through question reaches the cast and fails with ClassCastException instead.
   */
  @NonNull
  public static AvailabilityBsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each break leaves this labeled block with id still holding the view that was not found; only
    // the return inside the block skips the throw below.
    missingId: {
      id = R.id.afternoon;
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

      id = R.id.availability_bottom_sheet;
      ConstraintLayout availabilityBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (availabilityBottomSheet == null) {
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

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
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

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // The root gets no lookup because findChildViewById searches only below the root, so this
      // slot is filled by casting the root view itself.
      ConstraintLayout rootAvailability = (ConstraintLayout) rootView;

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

      return new AvailabilityBsBinding((ConstraintLayout) rootView, afternoon, afternoonWeek,
          afternoonWeekend, availabilityBottomSheet, dinner, dinnerWeek, dinnerWeekend,
          guidelineCenter, guidelineLeft, guidelineRight, lunch, lunchWeek, lunchWeekend, morning,
          morningWeek, morningWeekend, night, nightWeek, nightWeekend, question, rootAvailability,
          week, weekend);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing dinner
    // view shows up in the message as a name ending in id/dinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
