/*
 * Holds typed references to the views of the filters_bs layout. The inflate overloads build the
 * view tree and hand its root to bind. bind looks up fifteen child views by id, one after another,
 * and passes them with the root to the private constructor. It fails with a NullPointerException
 * naming the first id it cannot find, so a layout edit that drops or renames one of these ids
 * shows up when bind runs rather than later.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.RangeSlider;
import com.alnotra.alnotra.R;

public final class FiltersBsBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to ConstraintLayout in bind. That cast comes after every lookup,
   * so a missing id is reported ahead of a wrong root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView age;

  @NonNull
  public final ConstraintLayout ageContainer;

  @NonNull
  public final TextView ageEnd;

  @NonNull
  public final RangeSlider ageSlider;

  @NonNull
  public final ConstraintLayout ageSliderContainer;

  @NonNull
  public final TextView ageStart;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final Button anyGenderButton;

  /**
   * Found by R.id.filters_bottom_sheet among the root's descendants, so it is a separate
   * RelativeLayout inside the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout filtersBottomSheet;

  @NonNull
  public final ImageView meet;

  @NonNull
  public final ConstraintLayout meetContainer;

  @NonNull
  public final TextView meetText;

  @NonNull
  public final Button menButton;

  @NonNull
  public final MaterialButtonToggleGroup orientationToggle;

  @NonNull
  public final Button womenButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private FiltersBsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView age,
      @NonNull ConstraintLayout ageContainer, @NonNull TextView ageEnd,
      @NonNull RangeSlider ageSlider, @NonNull ConstraintLayout ageSliderContainer,
      @NonNull TextView ageStart, @NonNull TextView ageText, @NonNull Button anyGenderButton,
      @NonNull RelativeLayout filtersBottomSheet, @NonNull ImageView meet,
      @NonNull ConstraintLayout meetContainer, @NonNull TextView meetText,
      @NonNull Button menButton, @NonNull MaterialButtonToggleGroup orientationToggle,
      @NonNull Button womenButton) {
    this.rootView = rootView;
    this.age = age;
    this.ageContainer = ageContainer;
    this.ageEnd = ageEnd;
    this.ageSlider = ageSlider;
    this.ageSliderContainer = ageSliderContainer;
    this.ageStart = ageStart;
    this.ageText = ageText;
    this.anyGenderButton = anyGenderButton;
    this.filtersBottomSheet = filtersBottomSheet;
    this.meet = meet;
    this.meetContainer = meetContainer;
    this.meetText = meetText;
    this.menButton = menButton;
    this.orientationToggle = orientationToggle;
    this.womenButton = womenButton;
  }

  /**
   * Returns the view that was passed to bind, so the root and every child field always belong to
   * one tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static FiltersBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. Giving parent still lets the
    // inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.filters_bs, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree. The lookups stop at the first failure, so at most one missing
   * id is reported per call.
   */
  @NonNull
  public static FiltersBsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.age;
      // findChildViewById searches the root's descendants, not the root. The result is cast to the
      // declared type, so a view with this id but of another class throws ClassCastException here.
      ImageView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.ageContainer;
      ConstraintLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageContainer == null) {
        break missingId;
      }

      id = R.id.ageEnd;
      TextView ageEnd = ViewBindings.findChildViewById(rootView, id);
      if (ageEnd == null) {
        break missingId;
      }

      id = R.id.ageSlider;
      RangeSlider ageSlider = ViewBindings.findChildViewById(rootView, id);
      if (ageSlider == null) {
        break missingId;
      }

      id = R.id.ageSliderContainer;
      ConstraintLayout ageSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageSliderContainer == null) {
        break missingId;
      }

      id = R.id.ageStart;
      TextView ageStart = ViewBindings.findChildViewById(rootView, id);
      if (ageStart == null) {
        break missingId;
      }

      id = R.id.ageText;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.anyGenderButton;
      Button anyGenderButton = ViewBindings.findChildViewById(rootView, id);
      if (anyGenderButton == null) {
        break missingId;
      }

      id = R.id.filters_bottom_sheet;
      RelativeLayout filtersBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (filtersBottomSheet == null) {
        break missingId;
      }

      id = R.id.meet;
      ImageView meet = ViewBindings.findChildViewById(rootView, id);
      if (meet == null) {
        break missingId;
      }

      id = R.id.meetContainer;
      ConstraintLayout meetContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetContainer == null) {
        break missingId;
      }

      id = R.id.meetText;
      TextView meetText = ViewBindings.findChildViewById(rootView, id);
      if (meetText == null) {
        break missingId;
      }

      id = R.id.menButton;
      Button menButton = ViewBindings.findChildViewById(rootView, id);
      if (menButton == null) {
        break missingId;
      }

      id = R.id.orientationToggle;
      MaterialButtonToggleGroup orientationToggle = ViewBindings.findChildViewById(rootView, id);
      if (orientationToggle == null) {
        break missingId;
      }

      id = R.id.womenButton;
      Button womenButton = ViewBindings.findChildViewById(rootView, id);
      if (womenButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root cast is the one check left and
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new FiltersBsBinding((ConstraintLayout) rootView, age, ageContainer, ageEnd,
          ageSlider, ageSliderContainer, ageStart, ageText, anyGenderButton, filtersBottomSheet,
          meet, meetContainer, meetText, menButton, orientationToggle, womenButton);
    }
    // Turns the numeric id into its package-qualified name, for example
    // "com.alnotra.alnotra:id/ageSlider" for a missing slider.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if ageEnd is absent, the age and ageContainer lookups pass and id holds
    // R.id.ageEnd. The message ends with that id's resource name, and later ids are never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
