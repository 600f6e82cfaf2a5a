/*
 * Binds the message_cell_other layout to typed fields: an ImageView, a MaterialCardView, a
 * LinearLayout and a TextView under a ConstraintLayout root. Callers inflate through either
 * overload or pass an existing view to bind. bind checks the four IDs in declaration order and
 * either returns a binding with all of them set or throws, so no field is ever null.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alnotra.alnotra.R;

public final class MessageCellOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialCardView messageCard;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView messageText;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private MessageCellOtherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull MaterialCardView messageCard, @NonNull LinearLayout messageContainer,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.messageCard = messageCard;
    this.messageContainer = messageContainer;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCellOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCellOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given with attachToParent false so the inflater can read the root's layout
    // attributes against it; attaching happens separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.message_cell_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCellOtherBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks here with id still holding that view's ID; avatar is
    // tried first and messageText last.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.messageCard;
      MaterialCardView messageCard = ViewBindings.findChildViewById(rootView, id);
      if (messageCard == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new MessageCellOtherBinding((ConstraintLayout) rootView, avatar, messageCard,
          messageContainer, messageText);
    }
    // getResourceName yields the full resource name rather than the bare integer, making the
    // thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
