/*
 * Binds the gender step of signup to typed references for its buttons, labels, icons, dividers,
 * guidelines, marker views and checkbox. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing tree to bind. bind looks up every required child by id in
 * a fixed order, stops at the first one that is missing and reports it by resource name. Otherwise
 * it builds one immutable binding holding all of them. getRoot and the public rootView field both
 * give the same ConstraintLayout, which bind also uses as the cast root.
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

/**
 * Only bind creates instances, so a binding never holds a null view or one of the wrong type.
 */
public final class SignupGenderFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public rootView field.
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
  public final MaterialButton btnMan;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnWoman;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup; circle2 is handled
   * the same way.
   */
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

  /**
   * The three divider fields only need the matching ids to be MaterialDivider instances; their
   * layout position is not checked here.
   */
  @NonNull
  public final MaterialDivider line1;

  @NonNull
  public final MaterialDivider line2;

  @NonNull
  public final MaterialDivider line3;

  @NonNull
  public final TextView manLabel;

  /**
   * A CheckBox, so callers can read or set its checked state directly without casting.
   */
  @NonNull
  public final CheckBox moreOptions;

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
   * Set from the same cast root as rootView_, so changes through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView womanLabel;

  /**
   * Private, and it takes each view in the same order bind collects them, with the root passed
   * twice for rootView_ and rootView.
   */
  private SignupGenderFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MaterialButton back, @NonNull ImageView birthdateIcon,
      @NonNull TextView birthdateLabel, @NonNull MaterialButton btnMan,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnWoman, @NonNull View circle1,
      @NonNull View circle2, @NonNull ImageView genderIcon, @NonNull TextView genderLabel,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineLeftCircle2, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRightCircle1, @NonNull Guideline guidelineTopCircle1,
      @NonNull Guideline guidelineTopCircle2, @NonNull MaterialDivider line1,
      @NonNull MaterialDivider line2, @NonNull MaterialDivider line3, @NonNull TextView manLabel,
      @NonNull CheckBox moreOptions, @NonNull ImageView nameIcon, @NonNull TextView nameLabel,
      @NonNull ImageView photosIcon, @NonNull TextView photosLabel, @NonNull TextView question,
      @NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView womanLabel) {
    this.rootView_ = rootView_;
    this.back = back;
    this.birthdateIcon = birthdateIcon;
    this.birthdateLabel = birthdateLabel;
    this.btnMan = btnMan;
    this.btnNext = btnNext;
    this.btnWoman = btnWoman;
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
    this.manLabel = manLabel;
    this.moreOptions = moreOptions;
    this.nameIcon = nameIcon;
    this.nameLabel = nameLabel;
    this.photosIcon = photosIcon;
    this.photosLabel = photosLabel;
    this.question = question;
    this.rootView = rootView;
    this.title = title;
    this.womanLabel = womanLabel;
  }

  /**
   * Satisfies the ViewBinding contract, so code that works on any binding can reach this screen's
   * root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SignupGenderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent; the caller must attach getRoot to a container before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here, and attaching happens separately below, so
    // addView runs only when the caller asks for it.
    View root = inflater.inflate(R.layout.signup_gender_fragment, parent, false);
    // attachToParent true with a null parent would fail at addView, so a parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout containing all the
   * required ids.
   */
  @NonNull
  public static SignupGenderFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block is the only failure path for lookups, and it keeps the
    // last id tried for the error message.
    missingId: {
      id = R.id.back;
      // The generic result is cast to MaterialButton at assignment, so a view of another type
      // under this id throws ClassCastException instead of stopping the lookups.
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

      id = R.id.btnMan;
      MaterialButton btnMan = ViewBindings.findChildViewById(rootView, id);
      if (btnMan == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnWoman;
      MaterialButton btnWoman = ViewBindings.findChildViewById(rootView, id);
      if (btnWoman == null) {
        break missingId;
      }

      // Since the expected type is plain View, only a missing id can make this step fail, never a
      // type mismatch.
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

      // Guidelines are real child views, so each one must exist in the layout just like a visible
      // widget.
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

      id = R.id.manLabel;
      TextView manLabel = ViewBindings.findChildViewById(rootView, id);
      if (manLabel == null) {
        break missingId;
      }

      // If this id belongs to a view that is not a CheckBox, the assignment throws
      // ClassCastException, not the missing-view exception.
      id = R.id.moreOptions;
      CheckBox moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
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

      // The cast happens after the question lookup, so a root that is not a ConstraintLayout
      // throws only once every earlier lookup has succeeded.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all twenty-nine child ids resolved to
      // views of the expected types.
      id = R.id.womanLabel;
      TextView womanLabel = ViewBindings.findChildViewById(rootView, id);
      if (womanLabel == null) {
        break missingId;
      }

      // rootView_ is passed twice, once for the private root and once for the public rootView
      // field.
      return new SignupGenderFragmentBinding(rootView_, back, birthdateIcon, birthdateLabel, btnMan,
          btnNext, btnWoman, circle1, circle2, genderIcon, genderLabel, guidelineCenter,
          guidelineLeft, guidelineLeftCircle2, guidelineRight, guidelineRightCircle1,
          guidelineTopCircle1, guidelineTopCircle2, line1, line2, line3, manLabel, moreOptions,
          nameIcon, nameLabel, photosIcon, photosLabel, question, rootView_, title, womanLabel);
    }
    // This runs only when the block was left early; for example, if line2 is absent, id holds
    // R.id.line2 and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, not as a null
    // return, so callers never get a half-bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
