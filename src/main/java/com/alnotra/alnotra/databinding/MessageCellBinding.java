/*
 * Gives typed access to message_cell, a ConstraintLayout root holding messageCard,
 * messageContainer and messageText. Both inflate overloads inflate the layout and pass its root to
 * bind, which looks up the three children by id and builds the instance through the private
 * constructor. If any id is missing, bind throws a NullPointerException naming the first one
 * absent.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alnotra.alnotra.R;

/**
 * A {@link ViewBinding} to access the elements of {@link R.layout#message_cell}.
 */
public final class MessageCellBinding implements ViewBinding {
  /**
   * The ConstraintLayout root that getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A {@link MaterialCardView} for {@code message_cell}.
   */
  @NonNull
  public final MaterialCardView messageCard;

  /**
   * A {@link LinearLayout} for {@code message_cell}.
   */
  @NonNull
  public final LinearLayout messageContainer;

  /**
   * A {@link TextView} for {@code message_cell}.
   */
  @NonNull
  public final TextView messageText;

  /**
   * Only bind calls this, after all three lookups succeed.
   */
  private MessageCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView messageCard, @NonNull LinearLayout messageContainer,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageCard = messageCard;
    this.messageContainer = messageContainer;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent: no attachment and no layout params from a parent.
   */
  @NonNull
  public static MessageCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent to receive addView; false leaves the root
   * detached.
   */
  @NonNull
  public static MessageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the cell root, which bind needs.
    View root = inflater.inflate(R.layout.message_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, checked only by the cast at the return, so a wrong root
   * type throws ClassCastException only after all three lookups succeed.
   */
  @NonNull
  public static MessageCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if messageContainer is missing, messageCard is found, id becomes
    // R.id.messageContainer, the break fires, and the message ends in id/messageContainer.
    missingId: {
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

      // Unlike the card bindings, the root is not reused as a field; it is cast only here.
      return new MessageCellBinding((ConstraintLayout) rootView, messageCard, messageContainer,
          messageText);
    }
    // The failed id as a full resource name, e.g. "com.alnotra.alnotra:id/messageText".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need not declare it; the message names the missing view in full.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
