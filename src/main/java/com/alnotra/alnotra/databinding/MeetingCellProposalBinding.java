/*
 * Gives typed access to the views of meeting_cell_proposal, a CardView root holding cell,
 * confirmBtn, rejectBtn, divider, name and profileImage. Both inflate overloads inflate the layout
 * and pass the root to bind, which looks up each required child by id in a fixed order, reuses the
 * root as meetingPerson and builds the instance through the private constructor. If an id is
 * absent, bind throws a NullPointerException naming it, so a returned instance always has every
 * field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.alnotra.alnotra.R;

/**
 * A {@link ViewBinding} to access the elements of {@link R.layout#meeting_cell_proposal}.
 */
public final class MeetingCellProposalBinding implements ViewBinding {
  /**
   * The CardView root returned by getRoot; meetingPerson points to this same object.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A {@link ConstraintLayout} for {@code meeting_cell_proposal}.
   */
  @NonNull
  public final ConstraintLayout cell;

  /**
   * A {@link MaterialButton} for {@code meeting_cell_proposal}.
   */
  @NonNull
  public final MaterialButton confirmBtn;

  /**
   * A {@link MaterialDivider} for {@code meeting_cell_proposal}.
   */
  @NonNull
  public final MaterialDivider divider;

  /**
   * A {@link CardView} for {@code meeting_cell_proposal}.
   */
  @NonNull
  public final CardView meetingPerson;

  /**
   * A {@link TextView} for {@code meeting_cell_proposal}.
   */
  @NonNull
  public final TextView name;

  /**
   * A {@link ImageView} for {@code meeting_cell_proposal}.
   */
  @NonNull
  public final ImageView profileImage;

  /**
   * A {@link MaterialButton} for {@code meeting_cell_proposal}.
   */
  @NonNull
  public final MaterialButton rejectBtn;

  /**
   * Only bind constructs instances, after all six lookups succeed, so every argument is non-null.
   */
  private MeetingCellProposalBinding(@NonNull CardView rootView, @NonNull ConstraintLayout cell,
      @NonNull MaterialButton confirmBtn, @NonNull MaterialDivider divider,
      @NonNull CardView meetingPerson, @NonNull TextView name, @NonNull ImageView profileImage,
      @NonNull MaterialButton rejectBtn) {
    this.rootView = rootView;
    this.cell = cell;
    this.confirmBtn = confirmBtn;
    this.divider = divider;
    this.meetingPerson = meetingPerson;
    this.name = name;
    this.profileImage = profileImage;
    this.rejectBtn = rejectBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static MeetingCellProposalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, which receives addView; with false, parent
   * only provides layout params for the root.
   */
  @NonNull
  public static MeetingCellProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the card root itself rather than parent.
    View root = inflater.inflate(R.layout.meeting_cell_proposal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the required ids; the root must be a CardView, or the
   * cast throws ClassCastException once cell, confirmBtn and divider are found.
   */
  @NonNull
  public static MeetingCellProposalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if rejectBtn is missing, the five lookups before it succeed, id becomes
    // R.id.rejectBtn, the break skips the return, and the message ends in id/rejectBtn.
    missingId: {
      id = R.id.cell;
      ConstraintLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only below the root and
      // would never return the root itself.
      CardView meetingPerson = (CardView) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Last lookup, so a tree missing only rejectBtn still runs every earlier lookup and the cast
      // before failing.
      id = R.id.rejectBtn;
      MaterialButton rejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      // The same root object is passed as rootView and as meetingPerson.
      return new MeetingCellProposalBinding((CardView) rootView, cell, confirmBtn, divider,
          meetingPerson, name, profileImage, rejectBtn);
    }
    // The id whose lookup failed, as a full name such as "com.alnotra.alnotra:id/rejectBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it; the message gives the full resource name
    // of the one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
