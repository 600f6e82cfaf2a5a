/*
 * Binds the completion_bs layout to typed view references. inflate creates the tree from
 * R.layout.completion_bs and passes its root to bind. bind looks up twenty-one children by id in a
 * fixed order and builds the binding only if all of them exist. The callers then reach the text
 * views, their containers and the check images through public final fields, and reach the tree
 * itself through getRoot. No state is kept between calls, so each inflate or bind yields an
 * independent instance.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alnotra.alnotra.R;

public final class CompletionBsBinding implements ViewBinding {
  /**
   * This is the top of the tree that getRoot returns; it is the only private field, and its
   * ConstraintLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bio;

  @NonNull
  public final ConstraintLayout bioContainer;

  @NonNull
  public final ImageView checkBio;

  @NonNull
  public final ImageView checkHeight;

  @NonNull
  public final ImageView checkJob;

  @NonNull
  public final ImageView checkLocation;

  @NonNull
  public final ImageView checkPictures;

  @NonNull
  public final ImageView checkRelationship;

  @NonNull
  public final MaterialButton closeBtn;

  /**
   * This RelativeLayout is found by id below the root, so it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout completionBottomSheet;

  @NonNull
  public final TextView height;

  @NonNull
  public final ConstraintLayout heightContainer;

  @NonNull
  public final TextView job;

  @NonNull
  public final ConstraintLayout jobContainer;

  @NonNull
  public final TextView location;

  @NonNull
  public final ConstraintLayout locationContainer;

  @NonNull
  public final TextView pictures;

  @NonNull
  public final ConstraintLayout picturesContainer;

  @NonNull
  public final TextView relationship;

  @NonNull
  public final ConstraintLayout relationshipContainer;

  @NonNull
  public final TextView title;

  /**
   * bind is the only caller, so every argument has already been checked for null; the order of
   * parameters must match the argument order in bind's return statement.
   */
  private CompletionBsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bio,
      @NonNull ConstraintLayout bioContainer, @NonNull ImageView checkBio,
      @NonNull ImageView checkHeight, @NonNull ImageView checkJob, @NonNull ImageView checkLocation,
      @NonNull ImageView checkPictures, @NonNull ImageView checkRelationship,
      @NonNull MaterialButton closeBtn, @NonNull RelativeLayout completionBottomSheet,
      @NonNull TextView height, @NonNull ConstraintLayout heightContainer, @NonNull TextView job,
      @NonNull ConstraintLayout jobContainer, @NonNull TextView location,
      @NonNull ConstraintLayout locationContainer, @NonNull TextView pictures,
      @NonNull ConstraintLayout picturesContainer, @NonNull TextView relationship,
      @NonNull ConstraintLayout relationshipContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.bio = bio;
    this.bioContainer = bioContainer;
    this.checkBio = checkBio;
    this.checkHeight = checkHeight;
    this.checkJob = checkJob;
    this.checkLocation = checkLocation;
    this.checkPictures = checkPictures;
    this.checkRelationship = checkRelationship;
    this.closeBtn = closeBtn;
    this.completionBottomSheet = completionBottomSheet;
    this.height = height;
    this.heightContainer = heightContainer;
    this.job = job;
    this.jobContainer = jobContainer;
    this.location = location;
    this.locationContainer = locationContainer;
    this.pictures = pictures;
    this.picturesContainer = picturesContainer;
    this.relationship = relationship;
    this.relationshipContainer = relationshipContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This produces a detached tree with no parent layout parameters; the caller has to attach
   * getRoot() somewhere before it is shown.
   */
  @NonNull
  public static CompletionBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletionBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout root itself. With true, the
    // inflater would return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.completion_bs, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true; otherwise addView throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view passed here must be the root of a completion_bs tree. Another tree fails at the first
   * id it lacks, or at the final cast if every id is present but the root is not a
   * ConstraintLayout.
   */
  @NonNull
  public static CompletionBsBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The first lookup decides which id is reported when the whole layout is wrong. For example,
      // binding an unrelated view reports bio, because bio is checked first.
      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.bioContainer;
      ConstraintLayout bioContainer = ViewBindings.findChildViewById(rootView, id);
      if (bioContainer == null) {
        break missingId;
      }

      id = R.id.check_bio;
      ImageView checkBio = ViewBindings.findChildViewById(rootView, id);
      if (checkBio == null) {
        break missingId;
      }

      id = R.id.check_height;
      ImageView checkHeight = ViewBindings.findChildViewById(rootView, id);
      if (checkHeight == null) {
        break missingId;
      }

      id = R.id.check_job;
      ImageView checkJob = ViewBindings.findChildViewById(rootView, id);
      if (checkJob == null) {
        break missingId;
      }

      id = R.id.check_location;
      ImageView checkLocation = ViewBindings.findChildViewById(rootView, id);
      if (checkLocation == null) {
        break missingId;
      }

      id = R.id.check_pictures;
      ImageView checkPictures = ViewBindings.findChildViewById(rootView, id);
      if (checkPictures == null) {
        break missingId;
      }

      id = R.id.check_relationship;
      ImageView checkRelationship = ViewBindings.findChildViewById(rootView, id);
      if (checkRelationship == null) {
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

      id = R.id.pictures;
      TextView pictures = ViewBindings.findChildViewById(rootView, id);
      if (pictures == null) {
        break missingId;
      }

      id = R.id.picturesContainer;
      ConstraintLayout picturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (picturesContainer == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-one lookups have succeeded, so a root of the
      // wrong type surfaces as a ClassCastException and not as a missing-view error.
      return new CompletionBsBinding((ConstraintLayout) rootView, bio, bioContainer, checkBio,
          checkHeight, checkJob, checkLocation, checkPictures, checkRelationship, closeBtn,
          completionBottomSheet, height, heightContainer, job, jobContainer, location,
          locationContainer, pictures, picturesContainer, relationship, relationshipContainer,
          title);
    }
    // id still holds the constant whose lookup returned null. getResourceName turns it into a
    // readable package:id/name string for the exception message, for example id/closeBtn when the
    // close button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
