/*
 * Binds the message_cell_system layout: an ImageView, a MaterialCardView, a LinearLayout and a
 * TextView inside a ConstraintLayout root. inflate builds the tree and passes it on. bind, also
 * usable by itself, searches for each of the four IDs and returns a binding only when all are
 * present; otherwise it throws, naming the missing view. It has the same fields and lookup order
 * as MessageCellOtherBinding and differs only in the layout it inflates.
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

public final class MessageCellSystemBinding implements ViewBinding {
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

  private MessageCellSystemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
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
  public static MessageCellSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCellSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the view is added by the
    // explicit addView below instead of by the inflater.
    View root = inflater.inflate(R.layout.message_cell_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCellSystemBinding bind(@NonNull View rootView) {
    int id;
    // Break target for every failed lookup; id is reassigned before each search so it always names
    // the view that came back null.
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

      return new MessageCellSystemBinding((ConstraintLayout) rootView, avatar, messageCard,
          messageContainer, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
