/*
 * Gives typed access to the views of the chat_cell layout, whose root is a CardView. inflate
 * builds the tree, bind looks up each required child by id, and the private constructor keeps the
 * results in public final fields. chatPerson is the root itself rather than a child, so it and
 * getRoot return the same CardView. If the tree lacks any required id, bind throws
 * NullPointerException naming that id.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.alnotra.alnotra.R;

public final class ChatCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout cell;

  /**
   * Same object as rootView: bind fills it by casting the root, not by looking up an id.
   */
  @NonNull
  public final CardView chatPerson;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView ticks;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView unread;

  @NonNull
  public final TextView username;

  private ChatCellBinding(@NonNull CardView rootView, @NonNull RelativeLayout cell,
      @NonNull CardView chatPerson, @NonNull Chronometer chronometer,
      @NonNull MaterialDivider divider, @NonNull TextView message,
      @NonNull ImageView profileImage, @NonNull ImageView ticks, @NonNull TextView timeLabel,
      @NonNull TextView unread, @NonNull TextView username) {
    this.rootView = rootView;
    this.cell = cell;
    this.chatPerson = chatPerson;
    this.chronometer = chronometer;
    this.divider = divider;
    this.message = message;
    this.profileImage = profileImage;
    this.ticks = ticks;
    this.timeLabel = timeLabel;
    this.unread = unread;
    this.username = username;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, this returns the inflated CardView itself. A given parent
    // only supplies LayoutParams, and the addView below does the attaching, so bind always
    // receives the root.
    View root = inflater.inflate(R.layout.chat_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in this order: cell, chronometer, divider, message, profileImage, ticks,
   * timeLabel, unread, username. The first null ends the block, so if ticks and username are both
   * absent, only ticks is named. A root that is not a CardView fails with ClassCastException once
   * cell has been found, before the later ids are checked.
   */
  @NonNull
  public static ChatCellBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.cell;
      RelativeLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      CardView chatPerson = (CardView) rootView;

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.ticks;
      ImageView ticks = ViewBindings.findChildViewById(rootView, id);
      if (ticks == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.unread;
      TextView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ChatCellBinding((CardView) rootView, cell, chatPerson, chronometer, divider,
          message, profileImage, ticks, timeLabel, unread, username);
    }
    // The message carries the resource name rather than the raw integer, so the missing view can
    // be read directly from the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
