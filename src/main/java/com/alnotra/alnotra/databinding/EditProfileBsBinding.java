/*
 * Binds the views of the edit_profile_bs layout to typed fields: text inputs, MaterialButtons,
 * checkboxes, a height slider and their containers. Both inflate overloads build the layout from
 * R.layout.edit_profile_bs and pass the root to bind; an already inflated view can go straight to
 * bind. bind looks up each required child by id in a fixed order and casts the root to
 * ConstraintLayout. It then passes everything to the private constructor, so every public field is
 * set once and never null. The first id that cannot be found stops the lookups, and bind throws a
 * NullPointerException with that id's resource name instead of returning a partial binding.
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
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alnotra.alnotra.R;

/**
 * Holds references only; no listeners or state are attached here. Any behavior of the buttons,
 * checkboxes or slider is wired by whoever uses the binding.
 */
public final class EditProfileBsBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot; it is the same object as rootEdit.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activitiesContainer;

  /**
   * Like the other MaterialButton fields, it is found by an id spelled exactly like the field
   * name.
   */
  @NonNull
  public final MaterialButton american;

  @NonNull
  public final MaterialButton argentinian;

  @NonNull
  public final MaterialButton beer;

  @NonNull
  public final LinearLayout bioContainer;

  /**
   * A TextInputEditText, so the typed text is read from this field; bioTextView below holds a
   * TextInputLayout despite its name.
   */
  @NonNull
  public final TextInputEditText bioText;

  /**
   * Typed as TextInputLayout, not TextView, so go by the declared type when calling methods on it.
   */
  @NonNull
  public final TextInputLayout bioTextView;

  @NonNull
  public final MaterialButton chinese;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final MaterialButton cocktails;

  @NonNull
  public final MaterialButton coffee;

  /**
   * Resolved from R.id.completion_bottom_sheet, whose spelling differs from the field name.
   */
  @NonNull
  public final RelativeLayout completionBottomSheet;

  @NonNull
  public final CheckBox divorcedCheckbox;

  @NonNull
  public final MaterialButton greek;

  @NonNull
  public final LinearLayout heightContainer;

  /**
   * The same id name heightSlider is used by the preferences binding too. Each bind searches only
   * the tree it is given, so the two never pick up each other's view.
   */
  @NonNull
  public final Slider heightSlider;

  @NonNull
  public final TextView heightValue;

  @NonNull
  public final MaterialButton indian;

  @NonNull
  public final MaterialButton italian;

  @NonNull
  public final MaterialButton japanese;

  /**
   * Typed as TextInputLayout; the TextInputEditText is held separately in jobText and found by its
   * own id.
   */
  @NonNull
  public final TextInputLayout job;

  @NonNull
  public final LinearLayout jobContainer;

  @NonNull
  public final TextInputEditText jobText;

  @NonNull
  public final MaterialButton korean;

  @NonNull
  public final MaterialButton lebanese;

  /**
   * Typed as TextInputLayout; the TextInputEditText is held separately in locationText and found
   * by its own id.
   */
  @NonNull
  public final TextInputLayout location;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final TextInputEditText locationText;

  @NonNull
  public final CheckBox marriedCheckbox;

  @NonNull
  public final MaterialButton mexican;

  @NonNull
  public final CheckBox openRelationshipCheckbox;

  @NonNull
  public final CheckBox relationshipCheckbox;

  @NonNull
  public final LinearLayout relationshipContainer;

  /**
   * Not looked up by id: bind sets it to the root cast to ConstraintLayout, so it and getRoot
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootEdit;

  @NonNull
  public final CheckBox singleCheckbox;

  @NonNull
  public final MaterialButton smoothies;

  @NonNull
  public final MaterialButton spanish;

  @NonNull
  public final MaterialButton tea;

  @NonNull
  public final MaterialButton thai;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton wine;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private EditProfileBsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activitiesContainer, @NonNull MaterialButton american,
      @NonNull MaterialButton argentinian, @NonNull MaterialButton beer,
      @NonNull LinearLayout bioContainer, @NonNull TextInputEditText bioText,
      @NonNull TextInputLayout bioTextView, @NonNull MaterialButton chinese,
      @NonNull MaterialButton closeBtn, @NonNull MaterialButton cocktails,
      @NonNull MaterialButton coffee, @NonNull RelativeLayout completionBottomSheet,
      @NonNull CheckBox divorcedCheckbox, @NonNull MaterialButton greek,
      @NonNull LinearLayout heightContainer, @NonNull Slider heightSlider,
      @NonNull TextView heightValue, @NonNull MaterialButton indian,
      @NonNull MaterialButton italian, @NonNull MaterialButton japanese, @NonNull TextInputLayout job,
      @NonNull LinearLayout jobContainer, @NonNull TextInputEditText jobText,
      @NonNull MaterialButton korean, @NonNull MaterialButton lebanese,
      @NonNull TextInputLayout location, @NonNull LinearLayout locationContainer,
      @NonNull TextInputEditText locationText, @NonNull CheckBox marriedCheckbox,
      @NonNull MaterialButton mexican, @NonNull CheckBox openRelationshipCheckbox,
      @NonNull CheckBox relationshipCheckbox, @NonNull LinearLayout relationshipContainer,
      @NonNull ConstraintLayout rootEdit, @NonNull CheckBox singleCheckbox,
      @NonNull MaterialButton smoothies, @NonNull MaterialButton spanish,
      @NonNull MaterialButton tea, @NonNull MaterialButton thai, @NonNull TextView title,
      @NonNull MaterialButton wine) {
    this.rootView = rootView;
    this.activitiesContainer = activitiesContainer;
    this.american = american;
    this.argentinian = argentinian;
    this.beer = beer;
    this.bioContainer = bioContainer;
    this.bioText = bioText;
    this.bioTextView = bioTextView;
    this.chinese = chinese;
    this.closeBtn = closeBtn;
    this.cocktails = cocktails;
    this.coffee = coffee;
    this.completionBottomSheet = completionBottomSheet;
    this.divorcedCheckbox = divorcedCheckbox;
    this.greek = greek;
    this.heightContainer = heightContainer;
    this.heightSlider = heightSlider;
    this.heightValue = heightValue;
    this.indian = indian;
    this.italian = italian;
    this.japanese = japanese;
    this.job = job;
    this.jobContainer = jobContainer;
    this.jobText = jobText;
    this.korean = korean;
    this.lebanese = lebanese;
    this.location = location;
    this.locationContainer = locationContainer;
    this.locationText = locationText;
    this.marriedCheckbox = marriedCheckbox;
    this.mexican = mexican;
    this.openRelationshipCheckbox = openRelationshipCheckbox;
    this.relationshipCheckbox = relationshipCheckbox;
    this.relationshipContainer = relationshipContainer;
    this.rootEdit = rootEdit;
    this.singleCheckbox = singleCheckbox;
    this.smoothies = smoothies;
    this.spanish = spanish;
    this.tea = tea;
    this.thai = thai;
    this.title = title;
    this.wine = wine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the view bind received, which is the top of the
    // edit_profile_bs tree.
    return rootView;
  }

  @NonNull
  public static EditProfileBsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot is false so inflate returns the
    // layout's own root, not the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.edit_profile_bs, parent, false);
    // With attachToParent true, a null parent would fail here, so callers must pass a real
    // container in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    // Labeled block: each failed lookup breaks out with id left at the id just tried, and the
    // successful path returns from inside. For example, if only wine is missing, all earlier
    // checks pass, id equals R.id.wine at the break, and the thrown message ends with that
    // resource's name.
    missingId: {
      id = R.id.activitiesContainer;
      LinearLayout activitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitiesContainer == null) {
        break missingId;
      }

      id = R.id.american;
      MaterialButton american = ViewBindings.findChildViewById(rootView, id);
      if (american == null) {
        break missingId;
      }

      id = R.id.argentinian;
      MaterialButton argentinian = ViewBindings.findChildViewById(rootView, id);
      if (argentinian == null) {
        break missingId;
      }

      id = R.id.beer;
      MaterialButton beer = ViewBindings.findChildViewById(rootView, id);
      if (beer == null) {
        break missingId;
      }

      id = R.id.bioContainer;
      LinearLayout bioContainer = ViewBindings.findChildViewById(rootView, id);
      if (bioContainer == null) {
        break missingId;
      }

      id = R.id.bioText;
      TextInputEditText bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.bioTextView;
      TextInputLayout bioTextView = ViewBindings.findChildViewById(rootView, id);
      if (bioTextView == null) {
        break missingId;
      }

      id = R.id.chinese;
      MaterialButton chinese = ViewBindings.findChildViewById(rootView, id);
      if (chinese == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.cocktails;
      MaterialButton cocktails = ViewBindings.findChildViewById(rootView, id);
      if (cocktails == null) {
        break missingId;
      }

      id = R.id.coffee;
      MaterialButton coffee = ViewBindings.findChildViewById(rootView, id);
      if (coffee == null) {
        break missingId;
      }

      id = R.id.completion_bottom_sheet;
      RelativeLayout completionBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (completionBottomSheet == null) {
        break missingId;
      }

      id = R.id.divorcedCheckbox;
      CheckBox divorcedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (divorcedCheckbox == null) {
        break missingId;
      }

      id = R.id.greek;
      MaterialButton greek = ViewBindings.findChildViewById(rootView, id);
      if (greek == null) {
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

      id = R.id.indian;
      MaterialButton indian = ViewBindings.findChildViewById(rootView, id);
      if (indian == null) {
        break missingId;
      }

      id = R.id.italian;
      MaterialButton italian = ViewBindings.findChildViewById(rootView, id);
      if (italian == null) {
        break missingId;
      }

      id = R.id.japanese;
      MaterialButton japanese = ViewBindings.findChildViewById(rootView, id);
      if (japanese == null) {
        break missingId;
      }

      id = R.id.job;
      TextInputLayout job = ViewBindings.findChildViewById(rootView, id);
      if (job == null) {
        break missingId;
      }

      id = R.id.jobContainer;
      LinearLayout jobContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobContainer == null) {
        break missingId;
      }

      id = R.id.jobText;
      TextInputEditText jobText = ViewBindings.findChildViewById(rootView, id);
      if (jobText == null) {
        break missingId;
      }

      id = R.id.korean;
      MaterialButton korean = ViewBindings.findChildViewById(rootView, id);
      if (korean == null) {
        break missingId;
      }

      id = R.id.lebanese;
      MaterialButton lebanese = ViewBindings.findChildViewById(rootView, id);
      if (lebanese == null) {
        break missingId;
      }

      id = R.id.location;
      TextInputLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextInputEditText locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.marriedCheckbox;
      CheckBox marriedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (marriedCheckbox == null) {
        break missingId;
      }

      id = R.id.mexican;
      MaterialButton mexican = ViewBindings.findChildViewById(rootView, id);
      if (mexican == null) {
        break missingId;
      }

      id = R.id.openRelationshipCheckbox;
      CheckBox openRelationshipCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (openRelationshipCheckbox == null) {
        break missingId;
      }

      id = R.id.relationshipCheckbox;
      CheckBox relationshipCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (relationshipCheckbox == null) {
        break missingId;
      }

      id = R.id.relationshipContainer;
      LinearLayout relationshipContainer = ViewBindings.findChildViewById(rootView, id);
      if (relationshipContainer == null) {
        break missingId;
      }

      // Cast without a lookup. A root that is not a ConstraintLayout throws ClassCastException
      // here, but only if every lookup before it succeeded; a missing earlier view throws
      // NullPointerException first.
      ConstraintLayout rootEdit = (ConstraintLayout) rootView;

      id = R.id.singleCheckbox;
      CheckBox singleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (singleCheckbox == null) {
        break missingId;
      }

      id = R.id.smoothies;
      MaterialButton smoothies = ViewBindings.findChildViewById(rootView, id);
      if (smoothies == null) {
        break missingId;
      }

      id = R.id.spanish;
      MaterialButton spanish = ViewBindings.findChildViewById(rootView, id);
      if (spanish == null) {
        break missingId;
      }

      id = R.id.tea;
      MaterialButton tea = ViewBindings.findChildViewById(rootView, id);
      if (tea == null) {
        break missingId;
      }

      id = R.id.thai;
      MaterialButton thai = ViewBindings.findChildViewById(rootView, id);
      if (thai == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wine;
      MaterialButton wine = ViewBindings.findChildViewById(rootView, id);
      if (wine == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The argument order must match the
      // constructor's parameters; most neighbours are MaterialButtons or CheckBoxes, so a swapped
      // pair would compile and silently bind the wrong view.
      return new EditProfileBsBinding((ConstraintLayout) rootView, activitiesContainer, american,
          argentinian, beer, bioContainer, bioText, bioTextView, chinese, closeBtn, cocktails,
          coffee, completionBottomSheet, divorcedCheckbox, greek, heightContainer, heightSlider,
          heightValue, indian, italian, japanese, job, jobContainer, jobText, korean, lebanese,
          location, locationContainer, locationText, marriedCheckbox, mexican,
          openRelationshipCheckbox, relationshipCheckbox, relationshipContainer, rootEdit,
          singleCheckbox, smoothies, spanish, tea, thai, title, wine);
    }
    // getResourceName maps the numeric id to its package:type/entry form, so the error names the
    // missing view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of bind or inflate never receive a binding
    // with unfilled fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
