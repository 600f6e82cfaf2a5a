/*
 * Wraps the inflated sign-up pictures layout and holds a typed, non-null reference to each of its
 * required child views. Callers either call inflate, which inflates
 * R.layout.signup_pictures_fragment and hands the result to bind, or call bind directly on a view
 * tree they already have. bind looks up every child by id in a fixed order and builds the object
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first
 * absent id. The fields are final and set once by the private constructor, so a binding keeps
 * pointing at the same views for its whole life.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.alnotra.alnotra.R;

/**
 * Implements ViewBinding so that code which only knows the interface can still reach the root
 * through getRoot. The views are exposed as public final fields rather than through getters.
 */
public final class SignupPicturesFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as the public rootView
   * field, since bind passes the one cast root for both.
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
  public final MaterialButton btnLocation;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPicture1;

  @NonNull
  public final MaterialButton btnPicture2;

  @NonNull
  public final MaterialButton btnPicture3;

  /**
   * circle1 and circle2 are bound as plain View, so only View methods are available on them
   * without a further cast.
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
   * The guidelines are held like the other views, so each one must exist in the layout for bind to
   * succeed, even if no caller reads the field.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineCenter1;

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
  public final LottieAnimationView locationAnimation;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final ImageView nameIcon;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView photosIcon;

  @NonNull
  public final TextView photosLabel;

  @NonNull
  public final ImageView picture1;

  @NonNull
  public final ImageView picture2;

  @NonNull
  public final ImageView picture3;

  @NonNull
  public final ImageView picturesIcon;

  /**
   * Bound from the id pictures_tip, unlike the camel-case ids used for the other fields, so the
   * field and that id must stay paired if either is renamed.
   */
  @NonNull
  public final TextView picturesTip;

  @NonNull
  public final ConstraintLayout picturesTipContainer;

  @NonNull
  public final TextView question;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View whiteViewPictures;

  private SignupPicturesFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MaterialButton back, @NonNull ImageView birthdateIcon,
      @NonNull TextView birthdateLabel, @NonNull MaterialButton btnLocation,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPicture1,
      @NonNull MaterialButton btnPicture2, @NonNull MaterialButton btnPicture3,
      @NonNull View circle1, @NonNull View circle2, @NonNull ImageView genderIcon,
      @NonNull TextView genderLabel, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineCenter1, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineLeftCircle2, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRightCircle1, @NonNull Guideline guidelineTopCircle1,
      @NonNull Guideline guidelineTopCircle2, @NonNull MaterialDivider line1,
      @NonNull MaterialDivider line2, @NonNull MaterialDivider line3,
      @NonNull LottieAnimationView locationAnimation, @NonNull TextView locationLabel,
      @NonNull ImageView nameIcon, @NonNull TextView nameLabel, @NonNull ImageView photosIcon,
      @NonNull TextView photosLabel, @NonNull ImageView picture1, @NonNull ImageView picture2,
      @NonNull ImageView picture3, @NonNull ImageView picturesIcon, @NonNull TextView picturesTip,
      @NonNull ConstraintLayout picturesTipContainer, @NonNull TextView question,
      @NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull View whiteViewPictures) {
    this.rootView_ = rootView_;
    this.back = back;
    this.birthdateIcon = birthdateIcon;
    this.birthdateLabel = birthdateLabel;
    this.btnLocation = btnLocation;
    this.btnNext = btnNext;
    this.btnPicture1 = btnPicture1;
    this.btnPicture2 = btnPicture2;
    this.btnPicture3 = btnPicture3;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.genderIcon = genderIcon;
    this.genderLabel = genderLabel;
    this.guidelineCenter = guidelineCenter;
    this.guidelineCenter1 = guidelineCenter1;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeftCircle2 = guidelineLeftCircle2;
    this.guidelineRight = guidelineRight;
    this.guidelineRightCircle1 = guidelineRightCircle1;
    this.guidelineTopCircle1 = guidelineTopCircle1;
    this.guidelineTopCircle2 = guidelineTopCircle2;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.locationAnimation = locationAnimation;
    this.locationLabel = locationLabel;
    this.nameIcon = nameIcon;
    this.nameLabel = nameLabel;
    this.photosIcon = photosIcon;
    this.photosLabel = photosLabel;
    this.picture1 = picture1;
    this.picture2 = picture2;
    this.picture3 = picture3;
    this.picturesIcon = picturesIcon;
    this.picturesTip = picturesTip;
    this.picturesTipContainer = picturesTipContainer;
    this.question = question;
    this.rootView = rootView;
    this.title = title;
    this.whiteViewPictures = whiteViewPictures;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout; its children are reached through
   * the public fields instead.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * With no parent, the inflater creates no layout params from the root's layout attributes and
   * attaches nothing, so the caller must add the returned root to a parent itself.
   */
  @NonNull
  public static SignupPicturesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent serves only as the source of layout params during inflation, and attaching is done
   * separately below. A true attachToParent requires a non-null parent, since parent.addView would
   * otherwise throw a NullPointerException.
   */
  @NonNull
  public static SignupPicturesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned View is the layout root
    // itself rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.signup_pictures_fragment, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the root is
    // already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere. rootView must
   * be a ConstraintLayout, or the casts below throw ClassCastException once every earlier lookup
   * has passed.
   */
  @NonNull
  public static SignupPicturesFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error below.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the throw. id is
    // definitely assigned on every path out, since each break comes after an assignment.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // earliest. For example, if both back and btnNext are absent, the message names back.
      id = R.id.back;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of being reported as missing.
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

      id = R.id.btnLocation;
      MaterialButton btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPicture1;
      MaterialButton btnPicture1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPicture1 == null) {
        break missingId;
      }

      id = R.id.btnPicture2;
      MaterialButton btnPicture2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPicture2 == null) {
        break missingId;
      }

      id = R.id.btnPicture3;
      MaterialButton btnPicture3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPicture3 == null) {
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

      id = R.id.guidelineCenter1;
      Guideline guidelineCenter1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter1 == null) {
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

      id = R.id.locationAnimation;
      LottieAnimationView locationAnimation = ViewBindings.findChildViewById(rootView, id);
      if (locationAnimation == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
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

      id = R.id.picture1;
      ImageView picture1 = ViewBindings.findChildViewById(rootView, id);
      if (picture1 == null) {
        break missingId;
      }

      id = R.id.picture2;
      ImageView picture2 = ViewBindings.findChildViewById(rootView, id);
      if (picture2 == null) {
        break missingId;
      }

      id = R.id.picture3;
      ImageView picture3 = ViewBindings.findChildViewById(rootView, id);
      if (picture3 == null) {
        break missingId;
      }

      id = R.id.picturesIcon;
      ImageView picturesIcon = ViewBindings.findChildViewById(rootView, id);
      if (picturesIcon == null) {
        break missingId;
      }

      id = R.id.pictures_tip;
      TextView picturesTip = ViewBindings.findChildViewById(rootView, id);
      if (picturesTip == null) {
        break missingId;
      }

      id = R.id.picturesTipContainer;
      ConstraintLayout picturesTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (picturesTipContainer == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // The root is cast here, between the lookups for question and title, and becomes the value
      // of the rootView field; it is never searched for by id.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.whiteViewPictures;
      View whiteViewPictures = ViewBindings.findChildViewById(rootView, id);
      if (whiteViewPictures == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is cast a second time for rootView_, so
      // both root fields hold the same object.
      return new SignupPicturesFragmentBinding((ConstraintLayout) rootView, back, birthdateIcon,
          birthdateLabel, btnLocation, btnNext, btnPicture1, btnPicture2, btnPicture3, circle1,
          circle2, genderIcon, genderLabel, guidelineCenter, guidelineCenter1, guidelineLeft,
          guidelineLeftCircle2, guidelineRight, guidelineRightCircle1, guidelineTopCircle1,
          guidelineTopCircle2, line1, line2, line3, locationAnimation, locationLabel, nameIcon,
          nameLabel, photosIcon, photosLabel, picture1, picture2, picture3, picturesIcon,
          picturesTip, picturesTipContainer, question, rootView_, title, whiteViewPictures);
    }
    // Turns the numeric id of the first missing view back into its full resource name, in the
    // package:type/entry form such as com.alnotra.alnotra:id/title, so the message shows which id
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
