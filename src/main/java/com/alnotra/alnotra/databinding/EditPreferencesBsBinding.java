/*
 * Binds the views of the edit_preferences_bs layout to typed fields, so callers reach them without
 * repeated id lookups. Both inflate overloads build the layout from R.layout.edit_preferences_bs
 * and pass the new root to bind. A caller that already has an inflated view can call bind
 * directly. bind finds each required child by id, casts the root to ConstraintLayout and hands
 * everything to the private constructor. If any required child is absent, bind throws a
 * NullPointerException naming the first missing id, so an instance is only built when every field
 * has a view.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.alnotra.alnotra.R;

/**
 * All fields are final and are set once by the private constructor, so a binding stays tied to the
 * one view tree it was built from; inflate again to get a fresh tree.
 */
public final class EditPreferencesBsBinding implements ViewBinding {
  /**
   * The view passed to bind, kept for getRoot; it is the same object as rootEditPreferences.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ageContainer;

  @NonNull
  public final TextView ageEnd;

  @NonNull
  public final RangeSlider ageSlider;

  @NonNull
  public final RelativeLayout ageSliderContainer;

  @NonNull
  public final TextView ageStart;

  @NonNull
  public final CheckBox any;

  @NonNull
  public final CheckBox casualCheckbox;

  @NonNull
  public final MaterialButton closeBtn;

  /**
   * Resolved from R.id.completion_bottom_sheet, which is spelled differently from the field name.
   */
  @NonNull
  public final RelativeLayout completionBottomSheet;

  @NonNull
  public final LinearLayout heightContainer;

  @NonNull
  public final Slider heightSlider;

  @NonNull
  public final TextView heightValue;

  @NonNull
  public final LinearLayout lookingForContainer;

  @NonNull
  public final CheckBox men;

  @NonNull
  public final LinearLayout orientationContainer;

  @NonNull
  public final CheckBox otherCheckbox;

  @NonNull
  public final CheckBox relationshipCheckbox;

  /**
   * Not looked up by id: bind fills it with the root itself cast to ConstraintLayout, so this
   * field and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout rootEditPreferences;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox women;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private EditPreferencesBsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ageContainer, @NonNull TextView ageEnd, @NonNull RangeSlider ageSlider,
      @NonNull RelativeLayout ageSliderContainer, @NonNull TextView ageStart,
      @NonNull CheckBox any, @NonNull CheckBox casualCheckbox, @NonNull MaterialButton closeBtn,
      @NonNull RelativeLayout completionBottomSheet, @NonNull LinearLayout heightContainer,
      @NonNull Slider heightSlider, @NonNull TextView heightValue,
      @NonNull LinearLayout lookingForContainer, @NonNull CheckBox men,
      @NonNull LinearLayout orientationContainer, @NonNull CheckBox otherCheckbox,
      @NonNull CheckBox relationshipCheckbox, @NonNull ConstraintLayout rootEditPreferences,
      @NonNull TextView title, @NonNull CheckBox women) {
    this.rootView = rootView;
    this.ageContainer = ageContainer;
    this.ageEnd = ageEnd;
    this.ageSlider = ageSlider;
    this.ageSliderContainer = ageSliderContainer;
    this.ageStart = ageStart;
    this.any = any;
    this.casualCheckbox = casualCheckbox;
    this.closeBtn = closeBtn;
    this.completionBottomSheet = completionBottomSheet;
    this.heightContainer = heightContainer;
    this.heightSlider = heightSlider;
    this.heightValue = heightValue;
    this.lookingForContainer = lookingForContainer;
    this.men = men;
    this.orientationContainer = orientationContainer;
    this.otherCheckbox = otherCheckbox;
    this.relationshipCheckbox = relationshipCheckbox;
    this.rootEditPreferences = rootEditPreferences;
    this.title = title;
    this.women = women;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPreferencesBsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPreferencesBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. attachToRoot
    // is false so that inflate returns the layout's own root rather than the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.edit_preferences_bs, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPreferencesBsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    // Labeled block: a break skips to the lines after the block with id still holding the id that
    // failed. For example, if heightSlider is absent, the checks for ageContainer through
    // heightValue's predecessors pass, id equals R.id.heightSlider at the break, and the exception
    // names that resource.
    missingId: {
      id = R.id.ageContainer;
      LinearLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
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
      RelativeLayout ageSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageSliderContainer == null) {
        break missingId;
      }

      id = R.id.ageStart;
      TextView ageStart = ViewBindings.findChildViewById(rootView, id);
      if (ageStart == null) {
        break missingId;
      }

      id = R.id.any;
      CheckBox any = ViewBindings.findChildViewById(rootView, id);
      if (any == null) {
        break missingId;
      }

      id = R.id.casualCheckbox;
      CheckBox casualCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (casualCheckbox == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.completion_bottom_sheet;
      RelativeLayout completionBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (completionBottomSheet == null) {
        break missingId;
      }

      id = R.id.heightContainer;
      LinearLayout heightContainer = ViewBindings.findChildViewById(rootView, id);
      if (heightContainer == null) {
        break missingId;
      }

      id = R.id.heightSlider;
      Slider heightSlider = ViewBindings.findChildViewById(rootView, id);
      if (heightSlider == null) {
        break missingId;
      }

      id = R.id.heightValue;
      TextView heightValue = ViewBindings.findChildViewById(rootView, id);
      if (heightValue == null) {
        break missingId;
      }

      id = R.id.lookingForContainer;
      LinearLayout lookingForContainer = ViewBindings.findChildViewById(rootView, id);
      if (lookingForContainer == null) {
        break missingId;
      }

      id = R.id.men;
      CheckBox men = ViewBindings.findChildViewById(rootView, id);
      if (men == null) {
        break missingId;
      }

      id = R.id.orientationContainer;
      LinearLayout orientationContainer = ViewBindings.findChildViewById(rootView, id);
      if (orientationContainer == null) {
        break missingId;
      }

      id = R.id.otherCheckbox;
      CheckBox otherCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (otherCheckbox == null) {
        break missingId;
      }

      id = R.id.relationshipCheckbox;
      CheckBox relationshipCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (relationshipCheckbox == null) {
        break missingId;
      }

      // Cast without a lookup. A root that is not a ConstraintLayout throws ClassCastException
      // here, but only once every earlier lookup has succeeded.
      ConstraintLayout rootEditPreferences = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.women;
      CheckBox women = ViewBindings.findChildViewById(rootView, id);
      if (women == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters; several share a type, such as
      // the CheckBoxes, so a swap would still compile.
      return new EditPreferencesBsBinding((ConstraintLayout) rootView, ageContainer, ageEnd,
          ageSlider, ageSliderContainer, ageStart, any, casualCheckbox, closeBtn,
          completionBottomSheet, heightContainer, heightSlider, heightValue, lookingForContainer,
          men, orientationContainer, otherCheckbox, relationshipCheckbox, rootEditPreferences,
          title, women);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
