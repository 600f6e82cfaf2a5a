/*
 * Binds the delete_bs layout to typed references. inflate creates the tree and hands its root to
 * bind, which finds five children by id, reuses the root as rootDelete, and builds the binding
 * only when all of them exist. Callers use the public fields and getRoot.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.alnotra.alnotra.R;

public final class DeleteBsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout completionBottomSheet;

  @NonNull
  public final LottieAnimationView giftAnimation;

  @NonNull
  public final MaterialButton giftBtn;

  /**
   * This is the same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout rootDelete;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DeleteBsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout completionBottomSheet, @NonNull LottieAnimationView giftAnimation,
      @NonNull MaterialButton giftBtn, @NonNull ConstraintLayout rootDelete,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.completionBottomSheet = completionBottomSheet;
    this.giftAnimation = giftAnimation;
    this.giftBtn = giftBtn;
    this.rootDelete = rootDelete;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects;
    // attaching happens afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.delete_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteBsBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id kept for the error message.
    int id;
    missingId: {
      // R.id.completion_bottom_sheet is the same id constant that CompletionBsBinding looks up.
      // Each binding searches only the tree it is given, so the shared id does not mix the two.
      id = R.id.completion_bottom_sheet;
      RelativeLayout completionBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (completionBottomSheet == null) {
        break missingId;
      }

      id = R.id.giftAnimation;
      LottieAnimationView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      id = R.id.giftBtn;
      MaterialButton giftBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftBtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only after the
      // first three lookups succeed.
      ConstraintLayout rootDelete = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DeleteBsBinding((ConstraintLayout) rootView, completionBottomSheet, giftAnimation,
          giftBtn, rootDelete, subtitle, title);
    }
    // If, for example, the subtitle view is absent, id equals R.id.subtitle at this point, and the
    // message names it instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
