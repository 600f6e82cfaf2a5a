/*
 * Holds typed references to the views of the user_card layout so callers can reach them without
 * doing their own lookups. The two inflate methods build the view tree from R.layout.user_card,
 * may add it to a parent, and hand the root to bind. bind looks up each required child by id and
 * passes them all to the private constructor. Construction fails with a NullPointerException
 * naming the first id, in lookup order, that the tree lacks, so an instance exists only when every
 * field refers to a real view. The object keeps no state beyond these final references.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.alnotra.alnotra.R;

/**
 * Instances come only from bind, either directly or through inflate. All fields are final and set
 * once in the constructor, so a binding stays tied to the one view tree it was built from.
 */
public final class UserCardBinding implements ViewBinding {
  /**
   * The root view handed to bind, and the value getRoot returns. The trailing underscore keeps it
   * apart from the public rootView field, which refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout availabilityContainer;

  @NonNull
  public final TextView bio;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView dislikeButton;

  @NonNull
  public final ImageView eliteLikeButton;

  /**
   * Looked up and required like every other field, so removing the guideline from the layout makes
   * bind throw rather than leave this reference null.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView height;

  @NonNull
  public final ConstraintLayout heightContainer;

  @NonNull
  public final ImageView heightIcon;

  /**
   * Declared as plain View, so a view of any type carrying this id is accepted. Typed fields such
   * as the Chip and ImageView ones get a checked cast when bind assigns them, and a view of
   * another type under the same id throws ClassCastException there.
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
  public final Chip interest1;

  @NonNull
  public final Chip interest2;

  @NonNull
  public final Chip interest3;

  @NonNull
  public final TextView job;

  @NonNull
  public final ConstraintLayout jobContainer;

  @NonNull
  public final ImageView jobIcon;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final Chip likedLabel;

  @NonNull
  public final TextView live;

  @NonNull
  public final ConstraintLayout liveContainer;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final TextView location;

  @NonNull
  public final ConstraintLayout locationContainer;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView lookingFor;

  @NonNull
  public final ConstraintLayout lookingForContainer;

  @NonNull
  public final ImageView lookingForIcon;

  @NonNull
  public final TextView online;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView relationship;

  @NonNull
  public final ConstraintLayout relationshipContainer;

  @NonNull
  public final ImageView relationshipIcon;

  @NonNull
  public final ImageView report;

  @NonNull
  public final ImageView rewindButton;

  /**
   * Same object as rootView_: bind casts the root once and passes it both as the first constructor
   * argument and as rootView2.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView share;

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
  public final ConstraintLayout threeIndicators;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView timeInCommon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final ConstraintLayout twoIndicators;

  @NonNull
  public final ImageView verifiedIcon;

  /**
   * Private so that bind is the only way in. Arguments are matched by position, and many
   * neighbours share a type (runs of ImageView, TextView and ConstraintLayout). Swapping two of
   * them still compiles but binds fields to the wrong views, so this parameter order, the field
   * assignments and the call in bind must change together.
   */
  private UserCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout availabilityContainer, @NonNull TextView bio,
      @NonNull ConstraintLayout buttonsContainer, @NonNull CardView cardView,
      @NonNull ImageView dislikeButton, @NonNull ImageView eliteLikeButton,
      @NonNull Guideline guidelineCenter, @NonNull TextView height,
      @NonNull ConstraintLayout heightContainer, @NonNull ImageView heightIcon,
      @NonNull View indicator1, @NonNull View indicator11, @NonNull View indicator2,
      @NonNull View indicator21, @NonNull View indicator3, @NonNull Chip interest1,
      @NonNull Chip interest2, @NonNull Chip interest3, @NonNull TextView job,
      @NonNull ConstraintLayout jobContainer, @NonNull ImageView jobIcon,
      @NonNull ImageView likeButton, @NonNull Chip likedLabel, @NonNull TextView live,
      @NonNull ConstraintLayout liveContainer, @NonNull ImageView liveIcon,
      @NonNull TextView location, @NonNull ConstraintLayout locationContainer,
      @NonNull ImageView locationIcon, @NonNull TextView lookingFor,
      @NonNull ConstraintLayout lookingForContainer, @NonNull ImageView lookingForIcon,
      @NonNull TextView online, @NonNull ImageView picture, @NonNull TextView relationship,
      @NonNull ConstraintLayout relationshipContainer, @NonNull ImageView relationshipIcon,
      @NonNull ImageView report, @NonNull ImageView rewindButton,
      @NonNull ConstraintLayout rootView2, @NonNull ImageView share, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5, @NonNull ConstraintLayout threeIndicators,
      @NonNull ImageView timeIcon, @NonNull TextView timeInCommon, @NonNull TextView title,
      @NonNull ConstraintLayout titleContainer, @NonNull ConstraintLayout twoIndicators,
      @NonNull ImageView verifiedIcon) {
    // Parameter rootView goes to the private rootView_, not to the public rootView field; that
    // field is filled from rootView2 below.
    this.rootView_ = rootView;
    this.availabilityContainer = availabilityContainer;
    this.bio = bio;
    this.buttonsContainer = buttonsContainer;
    this.cardView = cardView;
    this.dislikeButton = dislikeButton;
    this.eliteLikeButton = eliteLikeButton;
    this.guidelineCenter = guidelineCenter;
    this.height = height;
    this.heightContainer = heightContainer;
    this.heightIcon = heightIcon;
    this.indicator1 = indicator1;
    this.indicator11 = indicator11;
    this.indicator2 = indicator2;
    this.indicator21 = indicator21;
    this.indicator3 = indicator3;
    this.interest1 = interest1;
    this.interest2 = interest2;
    this.interest3 = interest3;
    this.job = job;
    this.jobContainer = jobContainer;
    this.jobIcon = jobIcon;
    this.likeButton = likeButton;
    this.likedLabel = likedLabel;
    this.live = live;
    this.liveContainer = liveContainer;
    this.liveIcon = liveIcon;
    this.location = location;
    this.locationContainer = locationContainer;
    this.locationIcon = locationIcon;
    this.lookingFor = lookingFor;
    this.lookingForContainer = lookingForContainer;
    this.lookingForIcon = lookingForIcon;
    this.online = online;
    this.picture = picture;
    this.relationship = relationship;
    this.relationshipContainer = relationshipContainer;
    this.relationshipIcon = relationshipIcon;
    this.report = report;
    this.rewindButton = rewindButton;
    this.rootView = rootView2;
    this.share = share;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.threeIndicators = threeIndicators;
    this.timeIcon = timeIcon;
    this.timeInCommon = timeInCommon;
    this.title = title;
    this.titleContainer = titleContainer;
    this.twoIndicators = twoIndicators;
    this.verifiedIcon = verifiedIcon;
  }

  /**
   * Returns the root held since construction: the view that inflate created or that the caller
   * passed to bind, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. With a null parent the
   * inflater has no ViewGroup to create layout params for the root, so the caller must set them
   * when adding the view.
   */
  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a fresh user_card tree on each call and binds it. Nothing is cached, so two calls
   * give two independent view trees and bindings.
   */
  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the view unattached. The step below is therefore the only place the view joins
    // the parent.
    View root = inflater.inflate(R.layout.user_card, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here;
    // when the flag is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the inflated layout lacks a required id, and by then the view has
    // already been added to parent when attachToParent is true.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate. It searches below rootView for each
   * required id in a fixed order and returns a binding only when all of them are found.
   */
  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the last id tried when a break leaves
    // the block.
    int id;
    // Every failed lookup breaks out of this block, and the only normal exit is the return at its
    // end, so falling past the block always means a view was missing.
    missingId: {
      // Each step assigns id before searching, which lets the error path below name the exact view
      // that was not found.
      id = R.id.availabilityContainer;
      ConstraintLayout availabilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (availabilityContainer == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dislikeButton;
      ImageView dislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (dislikeButton == null) {
        break missingId;
      }

      id = R.id.eliteLikeButton;
      ImageView eliteLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (eliteLikeButton == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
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

      id = R.id.interest1;
      Chip interest1 = ViewBindings.findChildViewById(rootView, id);
      if (interest1 == null) {
        break missingId;
      }

      id = R.id.interest2;
      Chip interest2 = ViewBindings.findChildViewById(rootView, id);
      if (interest2 == null) {
        break missingId;
      }

      id = R.id.interest3;
      Chip interest3 = ViewBindings.findChildViewById(rootView, id);
      if (interest3 == null) {
        break missingId;
      }

      id = R.id.job;
      TextView job = ViewBindings.findChildViewById(rootView, id);
      if (job == null) {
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

      id = R.id.likeButton;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likedLabel;
      Chip likedLabel = ViewBindings.findChildViewById(rootView, id);
      if (likedLabel == null) {
        break missingId;
      }

      id = R.id.live;
      TextView live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.liveContainer;
      ConstraintLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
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

      id = R.id.lookingFor;
      TextView lookingFor = ViewBindings.findChildViewById(rootView, id);
      if (lookingFor == null) {
        break missingId;
      }

      id = R.id.lookingForContainer;
      ConstraintLayout lookingForContainer = ViewBindings.findChildViewById(rootView, id);
      if (lookingForContainer == null) {
        break missingId;
      }

      id = R.id.lookingForIcon;
      ImageView lookingForIcon = ViewBindings.findChildViewById(rootView, id);
      if (lookingForIcon == null) {
        break missingId;
      }

      id = R.id.online;
      TextView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.relationship;
      TextView relationship = ViewBindings.findChildViewById(rootView, id);
      if (relationship == null) {
        break missingId;
      }

      id = R.id.relationshipContainer;
      ConstraintLayout relationshipContainer = ViewBindings.findChildViewById(rootView, id);
      if (relationshipContainer == null) {
        break missingId;
      }

      id = R.id.relationshipIcon;
      ImageView relationshipIcon = ViewBindings.findChildViewById(rootView, id);
      if (relationshipIcon == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and the cast throws ClassCastException if the
      // tree's root is not a ConstraintLayout. This step leaves id unchanged, so it can never be
      // the id reported as missing.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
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

      id = R.id.threeIndicators;
      ConstraintLayout threeIndicators = ViewBindings.findChildViewById(rootView, id);
      if (threeIndicators == null) {
        break missingId;
      }

      id = R.id.timeIcon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.timeInCommon;
      TextView timeInCommon = ViewBindings.findChildViewById(rootView, id);
      if (timeInCommon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.twoIndicators;
      ConstraintLayout twoIndicators = ViewBindings.findChildViewById(rootView, id);
      if (twoIndicators == null) {
        break missingId;
      }

      // Last lookup in the chain. Lookups run in this source order, so when several ids are
      // missing, the one reported is whichever comes first here, not whichever comes first in the
      // layout file.
      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root goes in twice, once as rootView and
      // again through rootView2, so getRoot() and the rootView field agree.
      return new UserCardBinding((ConstraintLayout) rootView, availabilityContainer, bio,
          buttonsContainer, cardView, dislikeButton, eliteLikeButton, guidelineCenter, height,
          heightContainer, heightIcon, indicator1, indicator11, indicator2, indicator21, indicator3,
          interest1, interest2, interest3, job, jobContainer, jobIcon, likeButton, likedLabel, live,
          liveContainer, liveIcon, location, locationContainer, locationIcon, lookingFor,
          lookingForContainer, lookingForIcon, online, picture, relationship, relationshipContainer,
          relationshipIcon, report, rewindButton, rootView2, share, star1, star2, star3, star4,
          star5, threeIndicators, timeIcon, timeInCommon, title, titleContainer, twoIndicators,
          verifiedIcon);
    }
    // Resolves the failing id to its full resource name for the message. For example, if the
    // layout has star1 and star2 but no star3, the chain stops with id set to R.id.star3 and the
    // text reads like package:id/star3.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same exception type as they would for a
    // null view access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
