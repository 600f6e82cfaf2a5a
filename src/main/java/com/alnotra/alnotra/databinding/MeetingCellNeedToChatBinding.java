/*
 * Gives typed access to the views of meeting_cell_need_to_chat, a CardView root holding cell,
 * divider, name, profileImage and title. Both inflate overloads inflate the layout and hand the
 * root to bind, which finds each required child by id, reuses the root as meetingPerson and stores
 * everything through the private constructor. If a required id is absent, bind throws a
 * NullPointerException naming it; otherwise the instance only keeps final references into that
 * tree.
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

import com.google.android.material.divider.MaterialDivider;
import com.alnotra.alnotra.R;

/**
 * A {@link ViewBinding} to access the elements of {@link R.layout#meeting_cell_need_to_chat}.
 */
public final class MeetingCellNeedToChatBinding implements ViewBinding {
  /**
   * The CardView root that getRoot returns; meetingPerson is this same object.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A {@link ConstraintLayout} for {@code meeting_cell_need_to_chat}.
   */
  @NonNull
  public final ConstraintLayout cell;

  /**
   * A {@link MaterialDivider} for {@code meeting_cell_need_to_chat}.
   */
  @NonNull
  public final MaterialDivider divider;

  /**
   * A {@link CardView} for {@code meeting_cell_need_to_chat}.
   */
  @NonNull
  public final CardView meetingPerson;

  /**
   * A {@link TextView} for {@code meeting_cell_need_to_chat}.
   */
  @NonNull
  public final TextView name;

  /**
   * A {@link ImageView} for {@code meeting_cell_need_to_chat}.
   */
  @NonNull
  public final ImageView profileImage;

  /**
   * A {@link TextView} for {@code meeting_cell_need_to_chat}.
   */
  @NonNull
  public final TextView title;

  /**
   * Called only from bind once every lookup has returned a view, so no argument is null.
   */
  private MeetingCellNeedToChatBinding(@NonNull CardView rootView, @NonNull ConstraintLayout cell,
      @NonNull MaterialDivider divider, @NonNull CardView meetingPerson, @NonNull TextView name,
      @NonNull ImageView profileImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.cell = cell;
    this.divider = divider;
    this.meetingPerson = meetingPerson;
    this.name = name;
    this.profileImage = profileImage;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * A null parent means no layout params from a parent and no attachment.
   */
  @NonNull
  public static MeetingCellNeedToChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because it receives addView; with false, it
   * only shapes the root's layout params.
   */
  @NonNull
  public static MeetingCellNeedToChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.meeting_cell_need_to_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree holding the required ids; the root must be a CardView or the cast throws
   * ClassCastException after the cell and divider lookups pass.
   */
  @NonNull
  public static MeetingCellNeedToChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if title is missing, cell, divider, name and profileImage are found, id becomes
    // R.id.title, the break fires, and the message ends in id/title.
    missingId: {
      id = R.id.cell;
      ConstraintLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast and reused, since findChildViewById searches only descendants and cannot
      // return the root.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed both as rootView and as meetingPerson.
      return new MeetingCellNeedToChatBinding((CardView) rootView, cell, divider, meetingPerson,
          name, profileImage, title);
    }
    // The failed lookup's id, resolved to a full name such as
    // "com.alnotra.alnotra:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind or inflate need not declare it; the message holds the full
    // name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
