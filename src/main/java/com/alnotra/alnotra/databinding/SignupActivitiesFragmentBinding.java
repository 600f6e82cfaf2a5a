/*
 * Binds the views of the signup activities layout to typed, final fields, so calling code reaches
 * each view without its own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves each required child id in a fixed order and passes the results to
 * the private constructor. bind can also be called directly on a tree inflated elsewhere. Every
 * field is set once, so a binding stays tied to the one tree it was built from, and a missing
 * child aborts the bind with an exception instead of returning a partly filled binding.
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

/**
 * Implementing ViewBinding lets code that handles bindings generically reach the root through
 * getRoot without knowing this layout's fields.
 */
public final class SignupActivitiesFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as the public rootView field, because bind fills
   * both constructor slots from the one cast root.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView availabilityIcon;

  @NonNull
  public final TextView availabilityLabel;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialButton beer;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton chinese;

  /**
   * Typed as plain View, so only View methods are available without a cast; circle2 and line are
   * typed the same way.
   */
  @NonNull
  public final View circle1;

  @NonNull
  public final View circle2;

  @NonNull
  public final MaterialButton cocktails;

  @NonNull
  public final MaterialButton coffee;

  /**
   * Guidelines are bound like any other child, so removing any guideline id from the layout makes
   * bind throw, because every id in this class is required.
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
  public final MaterialButton indian;

  @NonNull
  public final ImageView interestsIcon;

  @NonNull
  public final TextView interestsLabel;

  @NonNull
  public final MaterialButton italian;

  @NonNull
  public final MaterialButton japanese;

  @NonNull
  public final View line;

  @NonNull
  public final MaterialDivider line1;

  @NonNull
  public final MaterialDivider line2;

  @NonNull
  public final MaterialButton mexican;

  @NonNull
  public final ImageView preferencesIcon;

  @NonNull
  public final TextView preferencesLabel;

  @NonNull
  public final TextView question;

  /**
   * Filled from the root itself rather than from a child lookup, so no id check covers it, and it
   * is always the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton smoothies;

  @NonNull
  public final MaterialButton tea;

  @NonNull
  public final MaterialButton thai;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton wine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type, so a swapped pair here or in the call in bind would still
   * compile but bind the wrong view; the order must match on both sides.
   */
  private SignupActivitiesFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView availabilityIcon, @NonNull TextView availabilityLabel,
      @NonNull MaterialButton back, @NonNull MaterialButton beer, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton chinese, @NonNull View circle1, @NonNull View circle2,
      @NonNull MaterialButton cocktails, @NonNull MaterialButton coffee,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineLeftCircle2, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRightCircle1, @NonNull Guideline guidelineTopCircle1,
      @NonNull Guideline guidelineTopCircle2, @NonNull MaterialButton indian,
      @NonNull ImageView interestsIcon, @NonNull TextView interestsLabel,
      @NonNull MaterialButton italian, @NonNull MaterialButton japanese, @NonNull View line,
      @NonNull MaterialDivider line1, @NonNull MaterialDivider line2,
      @NonNull MaterialButton mexican, @NonNull ImageView preferencesIcon,
      @NonNull TextView preferencesLabel, @NonNull TextView question,
      @NonNull ConstraintLayout rootView, @NonNull MaterialButton smoothies,
      @NonNull MaterialButton tea, @NonNull MaterialButton thai, @NonNull TextView title,
      @NonNull MaterialButton wine) {
    this.rootView_ = rootView_;
    this.availabilityIcon = availabilityIcon;
    this.availabilityLabel = availabilityLabel;
    this.back = back;
    this.beer = beer;
    this.btnNext = btnNext;
    this.chinese = chinese;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.cocktails = cocktails;
    this.coffee = coffee;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeftCircle2 = guidelineLeftCircle2;
    this.guidelineRight = guidelineRight;
    this.guidelineRightCircle1 = guidelineRightCircle1;
    this.guidelineTopCircle1 = guidelineTopCircle1;
    this.guidelineTopCircle2 = guidelineTopCircle2;
    this.indian = indian;
    this.interestsIcon = interestsIcon;
    this.interestsLabel = interestsLabel;
    this.italian = italian;
    this.japanese = japanese;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.mexican = mexican;
    this.preferencesIcon = preferencesIcon;
    this.preferencesLabel = preferencesLabel;
    this.question = question;
    this.rootView = rootView;
    this.smoothies = smoothies;
    this.tea = tea;
    this.thai = thai;
    this.title = title;
    this.wine = wine;
  }

  /**
   * Returns the view given to bind on every call, with no new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * With no parent, the inflated tree gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static SignupActivitiesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so inflate returns the
   * layout's own root rather than the parent, while a non-null parent still supplies layout
   * params. The root is then added by hand; passing attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static SignupActivitiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signup_activities_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required id is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout holding every required id. Lookups run in
   * alphabetical field order, so when several ids are missing, the exception names the first in
   * that order; with back and wine both absent, the message names back.
   */
  @NonNull
  public static SignupActivitiesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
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

      id = R.id.beer;
      MaterialButton beer = ViewBindings.findChildViewById(rootView, id);
      if (beer == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.chinese;
      MaterialButton chinese = ViewBindings.findChildViewById(rootView, id);
      if (chinese == null) {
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

      id = R.id.indian;
      MaterialButton indian = ViewBindings.findChildViewById(rootView, id);
      if (indian == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.mexican;
      MaterialButton mexican = ViewBindings.findChildViewById(rootView, id);
      if (mexican == null) {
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

      // The root is cast rather than looked up, so it needs no id. If the root is not a
      // ConstraintLayout, this throws ClassCastException, but only once every id checked above was
      // found; ids from smoothies on are not reached in that case.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.smoothies;
      MaterialButton smoothies = ViewBindings.findChildViewById(rootView, id);
      if (smoothies == null) {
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

      // Reached only when every lookup succeeded; the root goes in twice, cast again for rootView_
      // and as the local cast for the public rootView field.
      return new SignupActivitiesFragmentBinding((ConstraintLayout) rootView, availabilityIcon,
          availabilityLabel, back, beer, btnNext, chinese, circle1, circle2, cocktails, coffee,
          guidelineCenter, guidelineLeft, guidelineLeftCircle2, guidelineRight,
          guidelineRightCircle1, guidelineTopCircle1, guidelineTopCircle2, indian, interestsIcon,
          interestsLabel, italian, japanese, line, line1, line2, mexican, preferencesIcon,
          preferencesLabel, question, rootView_, smoothies, tea, thai, title, wine);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message ends
    // in something like id/back rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause; no binding is built on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
