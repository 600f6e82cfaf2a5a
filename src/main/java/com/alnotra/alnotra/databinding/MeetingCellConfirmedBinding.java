/*
 * Gives typed access to the views of meeting_cell_confirmed, whose root is a CardView holding
 * cell, confirmBtn, divider, name and profileImage. Both inflate overloads inflate the layout and
 * pass its root to bind, which finds each required child by id, reuses the root as meetingPerson
 * and builds the instance through the private constructor. If a required id is missing, bind
 * throws a NullPointerException naming it; otherwise the instance only holds final references into
 * that one tree.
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
 * A {@link ViewBinding} to access the elements of {@link R.layout#meeting_cell_confirmed}.
 */
public final class MeetingCellConfirmedBinding implements ViewBinding {
  /**
   * The CardView root returned by getRoot; meetingPerson refers to this same object.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A {@link ConstraintLayout} for {@code meeting_cell_confirmed}.
   */
  @NonNull
  public final ConstraintLayout cell;

  /**
   * A {@link MaterialButton} for {@code meeting_cell_confirmed}.
   */
  @NonNull
  public final MaterialButton confirmBtn;

  /**
   * A {@link MaterialDivider} for {@code meeting_cell_confirmed}.
   */
  @NonNull
  public final MaterialDivider divider;

  /**
   * A {@link CardView} for {@code meeting_cell_confirmed}.
   */
  @NonNull
  public final CardView meetingPerson;

  /**
   * A {@link TextView} for {@code meeting_cell_confirmed}.
   */
  @NonNull
  public final TextView name;

  /**
   * A {@link ImageView} for {@code meeting_cell_confirmed}.
   */
  @NonNull
  public final ImageView profileImage;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private MeetingCellConfirmedBinding(@NonNull CardView rootView, @NonNull ConstraintLayout cell,
      @NonNull MaterialButton confirmBtn, @NonNull MaterialDivider divider,
      @NonNull CardView meetingPerson, @NonNull TextView name, @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.cell = cell;
    this.confirmBtn = confirmBtn;
    this.divider = divider;
    this.meetingPerson = meetingPerson;
    this.name = name;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static MeetingCellConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, which receives addView after inflation; with
   * false, parent only supplies layout params.
   */
  @NonNull
  public static MeetingCellConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card root, not parent.
    View root = inflater.inflate(R.layout.meeting_cell_confirmed, parent, false);
    // Manual attach after inflation keeps the root above as the view bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order; the root must be a CardView, or the cast throws
   * ClassCastException once the first three lookups have passed.
   */
  @NonNull
  public static MeetingCellConfirmedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if confirmBtn is missing, cell is found, id is set to R.id.confirmBtn, the null
    // check breaks out, and the message ends in id/confirmBtn.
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

      // meetingPerson is the root itself, cast rather than searched for, because findChildViewById
      // looks only among the root's descendants.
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

      // The root is passed twice, as rootView and as meetingPerson.
      return new MeetingCellConfirmedBinding((CardView) rootView, cell, confirmBtn, divider,
          meetingPerson, name, profileImage);
    }
    // id is the one whose lookup failed, e.g. "com.alnotra.alnotra:id/profileImage".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it; callers learn the full name of the
    // single missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
