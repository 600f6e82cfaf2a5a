/*
 * Holds typed references to the views of the verification_bs layout. inflate builds the tree and
 * passes its root to bind, which requires each listed child id and throws a NullPointerException
 * naming the first one missing.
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

public final class VerificationBsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout completionBottomSheet;

  /**
   * Not a separate child: bind fills it with the same cast root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootVerification;

  @NonNull
  public final TextView title;

  @NonNull
  public final LottieAnimationView verifyAnimation;

  @NonNull
  public final MaterialButton verifyBtn;

  private VerificationBsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout completionBottomSheet,
      @NonNull ConstraintLayout rootVerification, @NonNull TextView title,
      @NonNull LottieAnimationView verifyAnimation, @NonNull MaterialButton verifyBtn) {
    this.rootView = rootView;
    this.completionBottomSheet = completionBottomSheet;
    this.rootVerification = rootVerification;
    this.title = title;
    this.verifyAnimation = verifyAnimation;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the view to it happens below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.verification_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationBsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.completion_bottom_sheet;
      RelativeLayout completionBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (completionBottomSheet == null) {
        break missingId;
      }

      // Cast rather than looked up, and placed before the lookup for title. It throws
      // ClassCastException if the root is not a ConstraintLayout and never changes id.
      ConstraintLayout rootVerification = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verifyAnimation;
      LottieAnimationView verifyAnimation = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnimation == null) {
        break missingId;
      }

      id = R.id.verifyBtn;
      MaterialButton verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      return new VerificationBsBinding((ConstraintLayout) rootView, completionBottomSheet,
          rootVerification, title, verifyAnimation, verifyBtn);
    }
    // For example, with no verifyBtn in the tree, the three earlier lookups pass, id is
    // R.id.verifyBtn, and the message ends with its full name, such as package:id/verifyBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
