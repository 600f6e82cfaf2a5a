/*
 * Holds typed references to the views of the account profile layout, so callers reach each view
 * through a field instead of looking it up by id. A caller gets an instance from one of the
 * inflate methods, which inflate R.layout.account_profile_fragment and pass the result to bind, or
 * by calling bind directly on a view tree that already exists. bind looks up every required view
 * in a fixed order and builds the object only when all of them are present. The first missing view
 * stops the search and raises a NullPointerException that names it. Once built, the object never
 * changes: every field is final, and getRoot returns the inflated root.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements ViewBinding, whose contract is getRoot, so code that accepts any ViewBinding can
 * reach the root of this layout.
 */
public final class AccountProfileFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind fills it by casting the view it was given, so the layout's root
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds a descendant found by its R.id in bind. Because bind refuses to build
   * the object if any lookup returns null, these fields are never null on a constructed instance.
   */
  @NonNull
  public final Button activitiesContainer;

  @NonNull
  public final ImageView activitiesIcon;

  @NonNull
  public final TextView activitiesLabel;

  @NonNull
  public final TextView activitiesSubtitle;

  /**
   * Typed as MaterialButton rather than Button, so the layout's view with id back must be a
   * MaterialButton, or bind fails with a ClassCastException at its assignment.
   */
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final Button bioContainer;

  @NonNull
  public final ImageView bioIcon;

  @NonNull
  public final TextView bioLabel;

  @NonNull
  public final TextView bioSubtitle;

  /**
   * The two guidelines are bound like the other views, so removing either from the layout makes
   * bind throw even though they are only layout helpers.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Button heightContainer;

  @NonNull
  public final ImageView heightIcon;

  @NonNull
  public final TextView heightLabel;

  @NonNull
  public final TextView heightSubtitle;

  @NonNull
  public final Button jobContainer;

  @NonNull
  public final ImageView jobIcon;

  @NonNull
  public final TextView jobLabel;

  @NonNull
  public final TextView jobSubtitle;

  @NonNull
  public final Button locationContainer;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView locationSubtitle;

  @NonNull
  public final Button relationshipContainer;

  @NonNull
  public final ImageView relationshipIcon;

  @NonNull
  public final TextView relationshipLabel;

  @NonNull
  public final TextView relationshipSubtitle;

  /**
   * Refers to the same object as rootView: bind casts its argument once for this field and again
   * for the constructor's first parameter, so both fields point at the root.
   */
  @NonNull
  public final ConstraintLayout rootViewProfile;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private AccountProfileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button activitiesContainer, @NonNull ImageView activitiesIcon,
      @NonNull TextView activitiesLabel, @NonNull TextView activitiesSubtitle,
      @NonNull MaterialButton back, @NonNull Button bioContainer, @NonNull ImageView bioIcon,
      @NonNull TextView bioLabel, @NonNull TextView bioSubtitle, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Button heightContainer,
      @NonNull ImageView heightIcon, @NonNull TextView heightLabel,
      @NonNull TextView heightSubtitle, @NonNull Button jobContainer, @NonNull ImageView jobIcon,
      @NonNull TextView jobLabel, @NonNull TextView jobSubtitle, @NonNull Button locationContainer,
      @NonNull ImageView locationIcon, @NonNull TextView locationLabel,
      @NonNull TextView locationSubtitle, @NonNull Button relationshipContainer,
      @NonNull ImageView relationshipIcon, @NonNull TextView relationshipLabel,
      @NonNull TextView relationshipSubtitle, @NonNull ConstraintLayout rootViewProfile,
      @NonNull TextView title, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.activitiesContainer = activitiesContainer;
    this.activitiesIcon = activitiesIcon;
    this.activitiesLabel = activitiesLabel;
    this.activitiesSubtitle = activitiesSubtitle;
    this.back = back;
    this.bioContainer = bioContainer;
    this.bioIcon = bioIcon;
    this.bioLabel = bioLabel;
    this.bioSubtitle = bioSubtitle;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.heightContainer = heightContainer;
    this.heightIcon = heightIcon;
    this.heightLabel = heightLabel;
    this.heightSubtitle = heightSubtitle;
    this.jobContainer = jobContainer;
    this.jobIcon = jobIcon;
    this.jobLabel = jobLabel;
    this.jobSubtitle = jobSubtitle;
    this.locationContainer = locationContainer;
    this.locationIcon = locationIcon;
    this.locationLabel = locationLabel;
    this.locationSubtitle = locationSubtitle;
    this.relationshipContainer = relationshipContainer;
    this.relationshipIcon = relationshipIcon;
    this.relationshipLabel = relationshipLabel;
    this.relationshipSubtitle = relationshipSubtitle;
    this.rootViewProfile = rootViewProfile;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, typed as ConstraintLayout rather than View.
    return rootView;
  }

  @NonNull
  public static AccountProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater create layout parameters suited
    // to parent while leaving the view detached. Attaching is done below instead, so bind always
    // sees the inflated root rather than the parent, which inflate would return if asked to
    // attach.
    View root = inflater.inflate(R.layout.account_profile_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; with
    // attachToParent false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated tree means a layout that lacks a required id fails here, at
    // inflation time, rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static AccountProfileFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id first and breaks out on null, so only the first missing view in this
    // order is reported. For example, if activitiesContainer is found but activitiesIcon is not,
    // id equals R.id.activitiesIcon when control reaches the throw, and the lookups after it never
    // run.
    missingId: {
      id = R.id.activitiesContainer;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none has it. The result is assigned to the declared type, so a view of another class
      // throws ClassCastException here.
      Button activitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitiesContainer == null) {
        break missingId;
      }

      id = R.id.activitiesIcon;
      ImageView activitiesIcon = ViewBindings.findChildViewById(rootView, id);
      if (activitiesIcon == null) {
        break missingId;
      }

      id = R.id.activitiesLabel;
      TextView activitiesLabel = ViewBindings.findChildViewById(rootView, id);
      if (activitiesLabel == null) {
        break missingId;
      }

      id = R.id.activitiesSubtitle;
      TextView activitiesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (activitiesSubtitle == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bioContainer;
      Button bioContainer = ViewBindings.findChildViewById(rootView, id);
      if (bioContainer == null) {
        break missingId;
      }

      id = R.id.bioIcon;
      ImageView bioIcon = ViewBindings.findChildViewById(rootView, id);
      if (bioIcon == null) {
        break missingId;
      }

      id = R.id.bioLabel;
      TextView bioLabel = ViewBindings.findChildViewById(rootView, id);
      if (bioLabel == null) {
        break missingId;
      }

      id = R.id.bioSubtitle;
      TextView bioSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bioSubtitle == null) {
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

      id = R.id.heightContainer;
      Button heightContainer = ViewBindings.findChildViewById(rootView, id);
      if (heightContainer == null) {
        break missingId;
      }

      id = R.id.heightIcon;
      ImageView heightIcon = ViewBindings.findChildViewById(rootView, id);
      if (heightIcon == null) {
        break missingId;
      }

      id = R.id.heightLabel;
      TextView heightLabel = ViewBindings.findChildViewById(rootView, id);
      if (heightLabel == null) {
        break missingId;
      }

      id = R.id.heightSubtitle;
      TextView heightSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (heightSubtitle == null) {
        break missingId;
      }

      id = R.id.jobContainer;
      Button jobContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobContainer == null) {
        break missingId;
      }

      id = R.id.jobIcon;
      ImageView jobIcon = ViewBindings.findChildViewById(rootView, id);
      if (jobIcon == null) {
        break missingId;
      }

      id = R.id.jobLabel;
      TextView jobLabel = ViewBindings.findChildViewById(rootView, id);
      if (jobLabel == null) {
        break missingId;
      }

      id = R.id.jobSubtitle;
      TextView jobSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (jobSubtitle == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      Button locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.locationSubtitle;
      TextView locationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (locationSubtitle == null) {
        break missingId;
      }

      id = R.id.relationshipContainer;
      Button relationshipContainer = ViewBindings.findChildViewById(rootView, id);
      if (relationshipContainer == null) {
        break missingId;
      }

      id = R.id.relationshipIcon;
      ImageView relationshipIcon = ViewBindings.findChildViewById(rootView, id);
      if (relationshipIcon == null) {
        break missingId;
      }

      id = R.id.relationshipLabel;
      TextView relationshipLabel = ViewBindings.findChildViewById(rootView, id);
      if (relationshipLabel == null) {
        break missingId;
      }

      id = R.id.relationshipSubtitle;
      TextView relationshipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (relationshipSubtitle == null) {
        break missingId;
      }

      // No lookup is needed for this field: it is the root itself, cast to ConstraintLayout. A
      // root of any other class throws ClassCastException before the remaining lookups run.
      ConstraintLayout rootViewProfile = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, which is what lets all of the
      // constructor's parameters be @NonNull.
      return new AccountProfileFragmentBinding((ConstraintLayout) rootView, activitiesContainer,
          activitiesIcon, activitiesLabel, activitiesSubtitle, back, bioContainer, bioIcon,
          bioLabel, bioSubtitle, guidelineLeft, guidelineRight, heightContainer, heightIcon,
          heightLabel, heightSubtitle, jobContainer, jobIcon, jobLabel, jobSubtitle,
          locationContainer, locationIcon, locationLabel, locationSubtitle, relationshipContainer,
          relationshipIcon, relationshipLabel, relationshipSubtitle, rootViewProfile, title,
          topBar);
    }
    // getResourceName gives the full name, for example "com.alnotra.alnotra:id/title" when
    // the title is missing, so the message names the view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so inflate and bind either give a complete binding or no
    // binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
