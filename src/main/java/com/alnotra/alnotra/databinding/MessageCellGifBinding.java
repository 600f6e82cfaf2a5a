/*
 * Binds the message_cell_gif layout to typed fields: a ConstraintLayout root holding a
 * GPHMediaView and a MaterialCardView. Both inflate overloads end in bind. bind looks up each
 * child by ID and throws if one is absent, so a returned instance always holds non-null views.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.card.MaterialCardView;
import com.alnotra.alnotra.R;

public final class MessageCellGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GPHMediaView gif;

  @NonNull
  public final MaterialCardView messageCard;

  private MessageCellGifBinding(@NonNull ConstraintLayout rootView, @NonNull GPHMediaView gif,
      @NonNull MaterialCardView messageCard) {
    this.rootView = rootView;
    this.gif = gif;
    this.messageCard = messageCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCellGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCellGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by hand below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.message_cell_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCellGifBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first missing view; gif
    // is checked first.
    missingId: {
      id = R.id.gif;
      GPHMediaView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.messageCard;
      MaterialCardView messageCard = ViewBindings.findChildViewById(rootView, id);
      if (messageCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new MessageCellGifBinding((ConstraintLayout) rootView, gif, messageCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
