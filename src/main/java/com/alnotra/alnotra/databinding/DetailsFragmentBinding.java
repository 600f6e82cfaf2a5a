/*
 * Binds the details_fragment layout to typed, non-null references to its root ConstraintLayout and
 * the child views found under it. Callers either use inflate, which inflates the layout,
 * optionally adds it to a parent and then delegates to bind, or call bind directly on a view that
 * is already inflated. bind looks up each required child in a fixed order and builds an instance
 * only if all of them are found; the first absent id ends the search with a NullPointerException
 * naming it. An instance holds nothing but these final references, set once by the private
 * constructor, and getRoot hands out the root.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alnotra.alnotra.R;

/**
 * Instances come only from bind, which passes a found, non-null view for every child field, so
 * each public field is non-null whenever an instance exists.
 */
public final class DetailsFragmentBinding implements ViewBinding {
  /**
   * The root as bound; getRoot returns it, and rootViewChatLog refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final ConstraintLayout bioContainer;

  @NonNull
  public final ImageView bioIcon;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final ConstraintLayout distanceContainer;

  @NonNull
  public final ImageView distanceIcon;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView fullscreenImage;

  /**
   * A ConstraintLayout guideline, looked up like the visible views, so the layout must give it
   * this id or bind fails.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ConstraintLayout heightContainer;

  @NonNull
  public final ImageView heightIcon;

  @NonNull
  public final TextView heightText;

  /**
   * The indicator fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator11;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator21;

  @NonNull
  public final View indicator3;

  @NonNull
  public final ConstraintLayout interestsContainer;

  @NonNull
  public final ImageView interestsIcon;

  @NonNull
  public final TextView interestsLabel;

  @NonNull
  public final ConstraintLayout jobContainer;

  @NonNull
  public final ImageView jobIcon;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final ConstraintLayout locationContainer;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView picture;

  /**
   * Not a looked-up child: bind fills it with the root itself cast to ConstraintLayout, so it is
   * the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootViewChatLog;

  @NonNull
  public final TextView savedTitle;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final TextView starredMessagesText;

  @NonNull
  public final ConstraintLayout threeIndicators;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ConstraintLayout twoIndicators;

  @NonNull
  public final ImageView verifiedIcon;

  /**
   * Takes one argument per field, and bind passes them by position, so adding or reordering a view
   * means changing the fields, this signature and the call in bind together.
   */
  private DetailsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton back,
      @NonNull ConstraintLayout bioContainer, @NonNull ImageView bioIcon, @NonNull TextView bioText,
      @NonNull MaterialButton btnShare, @NonNull ConstraintLayout distanceContainer,
      @NonNull ImageView distanceIcon, @NonNull TextView distanceText,
      @NonNull ImageView fullscreenImage, @NonNull Guideline guidelineCenter,
      @NonNull ConstraintLayout heightContainer, @NonNull ImageView heightIcon,
      @NonNull TextView heightText, @NonNull View indicator1, @NonNull View indicator11,
      @NonNull View indicator2, @NonNull View indicator21, @NonNull View indicator3,
      @NonNull ConstraintLayout interestsContainer, @NonNull ImageView interestsIcon,
      @NonNull TextView interestsLabel, @NonNull ConstraintLayout jobContainer,
      @NonNull ImageView jobIcon, @NonNull TextView jobText,
      @NonNull ConstraintLayout locationContainer, @NonNull ImageView locationIcon,
      @NonNull TextView locationText, @NonNull ImageView picture,
      @NonNull ConstraintLayout rootViewChatLog, @NonNull TextView savedTitle,
      @NonNull ScrollView scroll, @NonNull ImageView star1, @NonNull ImageView star2,
      @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5,
      @NonNull TextView starredMessagesText, @NonNull ConstraintLayout threeIndicators,
      @NonNull TextView title, @NonNull TextView titleLabel, @NonNull ConstraintLayout topBar,
      @NonNull ConstraintLayout twoIndicators, @NonNull ImageView verifiedIcon) {
    this.rootView = rootView;
    this.back = back;
    this.bioContainer = bioContainer;
    this.bioIcon = bioIcon;
    this.bioText = bioText;
    this.btnShare = btnShare;
    this.distanceContainer = distanceContainer;
    this.distanceIcon = distanceIcon;
    this.distanceText = distanceText;
    this.fullscreenImage = fullscreenImage;
    this.guidelineCenter = guidelineCenter;
    this.heightContainer = heightContainer;
    this.heightIcon = heightIcon;
    this.heightText = heightText;
    this.indicator1 = indicator1;
    this.indicator11 = indicator11;
    this.indicator2 = indicator2;
    this.indicator21 = indicator21;
    this.indicator3 = indicator3;
    this.interestsContainer = interestsContainer;
    this.interestsIcon = interestsIcon;
    this.interestsLabel = interestsLabel;
    this.jobContainer = jobContainer;
    this.jobIcon = jobIcon;
    this.jobText = jobText;
    this.locationContainer = locationContainer;
    this.locationIcon = locationIcon;
    this.locationText = locationText;
    this.picture = picture;
    this.rootViewChatLog = rootViewChatLog;
    this.savedTitle = savedTitle;
    this.scroll = scroll;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starredMessagesText = starredMessagesText;
    this.threeIndicators = threeIndicators;
    this.title = title;
    this.titleLabel = titleLabel;
    this.topBar = topBar;
    this.twoIndicators = twoIndicators;
    this.verifiedIcon = verifiedIcon;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the inflater has no parent to build LayoutParams
   * for the root from.
   */
  @NonNull
  public static DetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so parent only supplies layout params
   * and the returned root is the inflated view rather than the parent; the add is then done by
   * hand.
   */
  @NonNull
  public static DetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.details_fragment, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so when a child is missing the view has already joined the
    // parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Keeps each found view in a local and constructs only after the last lookup succeeds; if
   * rootView is not a ConstraintLayout but contains the children up to picture, the cast before
   * savedTitle throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static DetailsFragmentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Order decides what is reported: if bioText and jobIcon are both absent, back, bioContainer
      // and bioIcon are found, id is set to bioText's id and the break fires there, so jobIcon is
      // never looked up and the message names bioText alone.
      id = R.id.back;
      // findChildViewById searches the descendants of rootView, so views nested in containers such
      // as bioContainer are found too; its generic result is assigned unchecked, so a view of
      // another class under this id fails here with ClassCastException.
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bioContainer;
      ConstraintLayout bioContainer = ViewBindings.findChildViewById(rootView, id);
      if (bioContainer == null) {
        break missingId;
      }

      id = R.id.bioIcon;
      ImageView bioIcon = ViewBindings.findChildViewById(rootView, id);
      if (bioIcon == null) {
        break missingId;
      }

      id = R.id.bioText;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.distanceContainer;
      ConstraintLayout distanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceContainer == null) {
        break missingId;
      }

      id = R.id.distanceIcon;
      ImageView distanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceIcon == null) {
        break missingId;
      }

      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.fullscreen_image;
      ImageView fullscreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImage == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      // Guideline extends View, so it is found by the same child search as the visible views.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.heightContainer;
      ConstraintLayout heightContainer = ViewBindings.findChildViewById(rootView, id);
      if (heightContainer == null) {
        break missingId;
      }

      id = R.id.heightIcon;
      ImageView heightIcon = ViewBindings.findChildViewById(rootView, id);
      if (heightIcon == null) {
        break missingId;
      }

      id = R.id.heightText;
      TextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      // The declared type is View, so any view class under this id is accepted.
      id = R.id.indicator1;
      View indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator11;
      View indicator11 = ViewBindings.findChildViewById(rootView, id);
      if (indicator11 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      View indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator21;
      View indicator21 = ViewBindings.findChildViewById(rootView, id);
      if (indicator21 == null) {
        break missingId;
      }

      id = R.id.indicator3;
      View indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.interestsContainer;
      ConstraintLayout interestsContainer = ViewBindings.findChildViewById(rootView, id);
      if (interestsContainer == null) {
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

      id = R.id.jobContainer;
      ConstraintLayout jobContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobContainer == null) {
        break missingId;
      }

      id = R.id.jobIcon;
      ImageView jobIcon = ViewBindings.findChildViewById(rootView, id);
      if (jobIcon == null) {
        break missingId;
      }

      id = R.id.jobText;
      TextView jobText = ViewBindings.findChildViewById(rootView, id);
      if (jobText == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      ConstraintLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      // The root maps to this field, but findChildViewById searches only below rootView and never
      // returns the root, so it is cast instead and needs no null check.
      ConstraintLayout rootViewChatLog = (ConstraintLayout) rootView;

      id = R.id.savedTitle;
      TextView savedTitle = ViewBindings.findChildViewById(rootView, id);
      if (savedTitle == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.starredMessagesText;
      TextView starredMessagesText = ViewBindings.findChildViewById(rootView, id);
      if (starredMessagesText == null) {
        break missingId;
      }

      id = R.id.threeIndicators;
      ConstraintLayout threeIndicators = ViewBindings.findChildViewById(rootView, id);
      if (threeIndicators == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.twoIndicators;
      ConstraintLayout twoIndicators = ViewBindings.findChildViewById(rootView, id);
      if (twoIndicators == null) {
        break missingId;
      }

      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so that field and rootViewChatLog end
      // up as the same object.
      return new DetailsFragmentBinding((ConstraintLayout) rootView, back, bioContainer, bioIcon,
          bioText, btnShare, distanceContainer, distanceIcon, distanceText, fullscreenImage,
          guidelineCenter, heightContainer, heightIcon, heightText, indicator1, indicator11,
          indicator2, indicator21, indicator3, interestsContainer, interestsIcon, interestsLabel,
          jobContainer, jobIcon, jobText, locationContainer, locationIcon, locationText, picture,
          rootViewChatLog, savedTitle, scroll, star1, star2, star3, star4, star5,
          starredMessagesText, threeIndicators, title, titleLabel, topBar, twoIndicators,
          verifiedIcon);
    }
    // This line is reached only through a break. The id always comes from R, so getResourceName
    // gives the full "package:type/entry" form, e.g. "com.alnotra.alnotra:id/back".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind need no throws clause and callers are
    // not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
