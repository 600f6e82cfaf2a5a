/*
 * Binds the disliked_cell layout, whose root is a CardView, to typed references for its cell
 * container, like button, profile image and username text. inflate builds the view, optionally
 * adds it to a parent and delegates to bind, which looks up each child in order and throws a
 * NullPointerException naming the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alnotra.alnotra.R;

public final class DislikedCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout cell;

  @NonNull
  public final CardView dislikedPerson;

  @NonNull
  public final MaterialButton likeBtn;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView username;

  private DislikedCellBinding(@NonNull CardView rootView, @NonNull RelativeLayout cell,
      @NonNull CardView dislikedPerson, @NonNull MaterialButton likeBtn,
      @NonNull ImageView profileImage, @NonNull TextView username) {
    this.rootView = rootView;
    this.cell = cell;
    this.dislikedPerson = dislikedPerson;
    this.likeBtn = likeBtn;
    this.profileImage = profileImage;
    this.username = username;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DislikedCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DislikedCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; attachToParent true requires
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.disliked_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DislikedCellBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cell;
      RelativeLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      // The root maps to dislikedPerson, but findChildViewById searches only below rootView, so
      // the root is cast to CardView instead, making dislikedPerson the same object as getRoot().
      CardView dislikedPerson = (CardView) rootView;

      id = R.id.likeBtn;
      MaterialButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The constructor takes its views by position, so this call must follow the parameter order.
      return new DislikedCellBinding((CardView) rootView, cell, dislikedPerson, likeBtn,
          profileImage, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
