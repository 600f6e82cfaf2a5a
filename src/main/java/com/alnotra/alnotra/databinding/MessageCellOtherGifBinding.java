/*
 * Binds the message_cell_other_gif layout: a ConstraintLayout root with a GPHMediaView and a
 * MaterialCardView beneath it. inflate creates the view tree and hands it to bind. bind can also
 * be called alone on a view already inflated from this layout, and it throws unless both children
 * are found.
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

public final class MessageCellOtherGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GPHMediaView gif;

  @NonNull
  public final MaterialCardView messageCard;

  /**
   * Only bind calls this, so gif and messageCard are always views found in the same tree.
   */
  private MessageCellOtherGifBinding(@NonNull ConstraintLayout rootView,
      @NonNull GPHMediaView gif, @NonNull MaterialCardView messageCard) {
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
  public static MessageCellOtherGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCellOtherGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params from that
    // parent.
    View root = inflater.inflate(R.layout.message_cell_other_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCellOtherGifBinding bind(@NonNull View rootView) {
    int id;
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

      // rootView is cast rather than searched for, since findChildViewById only looks at its
      // descendants.
      return new MessageCellOtherGifBinding((ConstraintLayout) rootView, gif, messageCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
