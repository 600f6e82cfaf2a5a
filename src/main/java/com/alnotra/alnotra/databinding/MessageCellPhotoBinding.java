/*
 * Binds the message_cell_photo layout to a MaterialCardView and an ImageView held under its
 * ConstraintLayout root. A caller gets an instance from inflate, which inflates and then binds, or
 * from bind on an existing view. The view fields are final and set once, and getRoot returns the
 * root itself.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alnotra.alnotra.R;

public final class MessageCellPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView messageCard;

  @NonNull
  public final ImageView picture;

  private MessageCellPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView messageCard, @NonNull ImageView picture) {
    this.rootView = rootView;
    this.messageCard = messageCard;
    this.picture = picture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCellPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCellPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; the separate addView keeps the attach step
    // under the caller's flag.
    View root = inflater.inflate(R.layout.message_cell_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCellPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both views are missing only messageCard is reported.
    missingId: {
      id = R.id.messageCard;
      MaterialCardView messageCard = ViewBindings.findChildViewById(rootView, id);
      if (messageCard == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new MessageCellPhotoBinding((ConstraintLayout) rootView, messageCard, picture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
