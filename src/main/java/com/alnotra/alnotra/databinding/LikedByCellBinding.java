/*
 * Binds the liked_by_cell layout, whose root is a CardView. bind looks up four children by id in
 * the order cell, likeBtn, profileImage, username. It stops with a NullPointerException at the
 * first one absent, and otherwise passes them with the root to the private constructor. The
 * likedByPerson field is the root itself rather than a lookup.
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

public final class LikedByCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout cell;

  @NonNull
  public final MaterialButton likeBtn;

  /**
   * Same object as rootView and getRoot(); bind assigns it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final CardView likedByPerson;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView username;

  private LikedByCellBinding(@NonNull CardView rootView, @NonNull RelativeLayout cell,
      @NonNull MaterialButton likeBtn, @NonNull CardView likedByPerson,
      @NonNull ImageView profileImage, @NonNull TextView username) {
    this.rootView = rootView;
    this.cell = cell;
    this.likeBtn = likeBtn;
    this.likedByPerson = likedByPerson;
    this.profileImage = profileImage;
    this.username = username;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LikedByCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikedByCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true the view is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.liked_by_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikedByCellBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.cell;
      RelativeLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      MaterialButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      // The root gets no lookup because findChildViewById only searches descendants. This cast
      // throws ClassCastException if the root is not a CardView, and only after cell and likeBtn
      // were found.
      CardView likedByPerson = (CardView) rootView;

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

      return new LikedByCellBinding((CardView) rootView, cell, likeBtn, likedByPerson, profileImage,
          username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
