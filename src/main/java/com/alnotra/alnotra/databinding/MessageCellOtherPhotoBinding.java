/*
 * Binds the message_cell_other_photo layout: a MaterialCardView and an ImageView under a
 * ConstraintLayout root. Both inflate overloads funnel into bind. bind resolves messageCard and
 * then picture by ID and throws a NullPointerException naming the first one missing; on success
 * all three references are final and non-null.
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

public final class MessageCellOtherPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView messageCard;

  @NonNull
  public final ImageView picture;

  private MessageCellOtherPhotoBinding(@NonNull ConstraintLayout rootView,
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
  public static MessageCellOtherPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCellOtherPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_cell_other_photo, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCellOtherPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out with id already set to the ID it was searching
    // for.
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

      return new MessageCellOtherPhotoBinding((ConstraintLayout) rootView, messageCard, picture);
    }
    // Reached only from a break; id here is messageCard's or picture's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
