/*
 * Binds the views of the account_notifications_fragment layout to typed fields, so callers reach
 * each view without looking it up again. Callers get an instance in one of two ways. The inflate
 * methods create the layout and then hand the root to bind. Alternatively, bind can be called
 * directly on a view that is already inflated. bind looks up every required child by ID in a fixed
 * order and fails on the first one it cannot find, so an instance exists only when every field is
 * non-null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.alnotra.alnotra.R;

public final class AccountNotificationsFragmentBinding implements ViewBinding {
  /**
   * The root view handed to bind; it is the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final ConstraintLayout expiredContainer;

  @NonNull
  public final TextView expiredLabel;

  @NonNull
  public final ConstraintLayout expiringContainer;

  @NonNull
  public final TextView expiringLabel;

  @NonNull
  public final ImageView fullscreenImage;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ConstraintLayout likeContainer;

  @NonNull
  public final TextView likeLabel;

  @NonNull
  public final ConstraintLayout reminderContainer;

  @NonNull
  public final TextView reminderLabel;

  /**
   * This is the same object as rootView_, because bind passes the same cast root view for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialSwitch switchExpired;

  @NonNull
  public final MaterialSwitch switchExpiring;

  @NonNull
  public final MaterialSwitch switchLike;

  @NonNull
  public final MaterialSwitch switchReminder;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private AccountNotificationsFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MaterialButton back, @NonNull ConstraintLayout expiredContainer,
      @NonNull TextView expiredLabel, @NonNull ConstraintLayout expiringContainer,
      @NonNull TextView expiringLabel, @NonNull ImageView fullscreenImage,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ConstraintLayout likeContainer, @NonNull TextView likeLabel,
      @NonNull ConstraintLayout reminderContainer, @NonNull TextView reminderLabel,
      @NonNull ConstraintLayout rootView, @NonNull MaterialSwitch switchExpired,
      @NonNull MaterialSwitch switchExpiring, @NonNull MaterialSwitch switchLike,
      @NonNull MaterialSwitch switchReminder, @NonNull TextView title,
      @NonNull LinearLayout topBar) {
    this.rootView_ = rootView_;
    this.back = back;
    this.expiredContainer = expiredContainer;
    this.expiredLabel = expiredLabel;
    this.expiringContainer = expiringContainer;
    this.expiringLabel = expiringLabel;
    this.fullscreenImage = fullscreenImage;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.likeContainer = likeContainer;
    this.likeLabel = likeLabel;
    this.reminderContainer = reminderContainer;
    this.reminderLabel = reminderLabel;
    this.rootView = rootView;
    this.switchExpired = switchExpired;
    this.switchExpiring = switchExpiring;
    this.switchLike = switchLike;
    this.switchReminder = switchReminder;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, whether it came from inflate or from the caller.
    return rootView_;
  }

  @NonNull
  public static AccountNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is not attached to anything, and no parent is available
    // when its layout parameters are built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when the caller asked to attach, so root
    // is the inflated layout itself and not the parent. The view is then added by hand. If
    // attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.account_notifications_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is bound after it has been attached, so a lookup failure still leaves root in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static AccountNotificationsFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the error message names the
    // view that was missing.
    int id;
    // Any missing view breaks out of this labeled block to the throw at the end; the successful
    // path returns from inside the block and never reaches it.
    missingId: {
      id = R.id.back;
      // findChildViewById searches rootView's descendants and returns null when no view has this
      // ID. The result is cast to the variable's type, so a view with the right ID but the wrong
      // class fails with a ClassCastException rather than the missing-view error.
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.expiredContainer;
      ConstraintLayout expiredContainer = ViewBindings.findChildViewById(rootView, id);
      if (expiredContainer == null) {
        break missingId;
      }

      id = R.id.expiredLabel;
      TextView expiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiredLabel == null) {
        break missingId;
      }

      id = R.id.expiringContainer;
      ConstraintLayout expiringContainer = ViewBindings.findChildViewById(rootView, id);
      if (expiringContainer == null) {
        break missingId;
      }

      id = R.id.expiringLabel;
      TextView expiringLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiringLabel == null) {
        break missingId;
      }

      id = R.id.fullscreen_image;
      ImageView fullscreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImage == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.likeContainer;
      ConstraintLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.likeLabel;
      TextView likeLabel = ViewBindings.findChildViewById(rootView, id);
      if (likeLabel == null) {
        break missingId;
      }

      id = R.id.reminderContainer;
      ConstraintLayout reminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderContainer == null) {
        break missingId;
      }

      id = R.id.reminderLabel;
      TextView reminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (reminderLabel == null) {
        break missingId;
      }

      // If the root view is not a ConstraintLayout, this cast throws a ClassCastException. That
      // can only happen after every lookup above it has succeeded.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.switchExpired;
      MaterialSwitch switchExpired = ViewBindings.findChildViewById(rootView, id);
      if (switchExpired == null) {
        break missingId;
      }

      id = R.id.switchExpiring;
      MaterialSwitch switchExpiring = ViewBindings.findChildViewById(rootView, id);
      if (switchExpiring == null) {
        break missingId;
      }

      id = R.id.switchLike;
      MaterialSwitch switchLike = ViewBindings.findChildViewById(rootView, id);
      if (switchLike == null) {
        break missingId;
      }

      id = R.id.switchReminder;
      MaterialSwitch switchReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchReminder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The same root is passed twice, once for rootView_ and once as rootView_ here, which fills
      // the public rootView field.
      return new AccountNotificationsFragmentBinding((ConstraintLayout) rootView, back,
          expiredContainer, expiredLabel, expiringContainer, expiringLabel, fullscreenImage,
          guidelineLeft, guidelineRight, likeContainer, likeLabel, reminderContainer, reminderLabel,
          rootView_, switchExpired, switchExpiring, switchLike, switchReminder, title, topBar);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, if the
    // title view is missing, the message names the title ID instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind fails at binding time instead of returning null. Callers therefore never see a partly
    // filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
