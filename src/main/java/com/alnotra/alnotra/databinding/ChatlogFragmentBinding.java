/*
 * Binds the chatlog_fragment layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by id and passes them all to the
 * private constructor. An instance therefore exists only when every view was found, and callers
 * read the public final fields and use getRoot to place the tree. Each inflate call produces a new
 * view tree, and instances share no state.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.alnotra.alnotra.R;

public final class ChatlogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final AppCompatButton btnPhoto;

  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final RelativeLayout inputBox;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final RecyclerView recyclerViewChatlog;

  /**
   * This refers to the same object as rootView, because bind casts the root instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout rootViewChatLog;

  @NonNull
  public final MaterialButton scrollToBottomButton;

  @NonNull
  public final ConstraintLayout scrollToBottomView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes only
   * views it has found; each field is set once.
   */
  private ChatlogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton back,
      @NonNull AppCompatButton btnPhoto, @NonNull MaterialButton btnReport,
      @NonNull AppCompatButton btnSend, @NonNull MaterialDivider divider,
      @NonNull EditText editMessage, @NonNull RelativeLayout inputBox, @NonNull TextView name,
      @NonNull ImageView profileImage, @NonNull RecyclerView recyclerViewChatlog,
      @NonNull ConstraintLayout rootViewChatLog, @NonNull MaterialButton scrollToBottomButton,
      @NonNull ConstraintLayout scrollToBottomView, @NonNull TextView title,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.back = back;
    this.btnPhoto = btnPhoto;
    this.btnReport = btnReport;
    this.btnSend = btnSend;
    this.divider = divider;
    this.editMessage = editMessage;
    this.inputBox = inputBox;
    this.name = name;
    this.profileImage = profileImage;
    this.recyclerViewChatlog = recyclerViewChatlog;
    this.rootViewChatLog = rootViewChatLog;
    this.scrollToBottomButton = scrollToBottomButton;
    this.scrollToBottomView = scrollToBottomView;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached, so the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ChatlogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatlogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent only lets the root's layout parameters
    // be built for that container. Attaching separately below keeps the returned view the layout's
    // own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.chatlog_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first view not found, so only one id is reported
   * even when several are absent.
   */
  @NonNull
  public static ChatlogFragmentBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      AppCompatButton btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnReport;
      MaterialButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_message;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.input_box;
      RelativeLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.recycler_view_chatlog;
      RecyclerView recyclerViewChatlog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChatlog == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, but only after
      // the ten lookups above have succeeded; an earlier absent view raises its
      // NullPointerException first.
      ConstraintLayout rootViewChatLog = (ConstraintLayout) rootView;

      id = R.id.scrollToBottomButton;
      MaterialButton scrollToBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollToBottomButton == null) {
        break missingId;
      }

      id = R.id.scrollToBottomView;
      ConstraintLayout scrollToBottomView = ViewBindings.findChildViewById(rootView, id);
      if (scrollToBottomView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ChatlogFragmentBinding((ConstraintLayout) rootView, back, btnPhoto, btnReport,
          btnSend, divider, editMessage, inputBox, name, profileImage, recyclerViewChatlog,
          rootViewChatLog, scrollToBottomButton, scrollToBottomView, title, topBar);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, if the send
    // button is absent, the block ends with id equal to R.id.btnSend, and the message names
    // id/btnSend instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
