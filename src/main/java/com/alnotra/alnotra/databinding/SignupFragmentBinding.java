/*
 * Binds the signup screen's layout to typed view references so callers can reach its widgets
 * without repeated lookups. The inflate overloads turn the layout resource into a view tree and
 * hand the root to bind, which looks up each required child by id in a fixed order. The first
 * missing child stops the lookups and raises an exception naming that id. When every lookup
 * succeeds, one immutable binding object holds the root and all children, ready for use right
 * away.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alnotra.alnotra.R;

/**
 * Instances can only come from bind, directly or through inflate, so every field is set to a view
 * that was found.
 */
public final class SignupFragmentBinding implements ViewBinding {
  /**
   * Backing value for getRoot; it is the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView agree;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnSignup;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView ready;

  /**
   * Points at the same ConstraintLayout as rootView_, because bind passes the cast root into both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView terms;

  /**
   * Private so that no binding can exist with fields that skipped the lookups in bind.
   */
  private SignupFragmentBinding(@NonNull ConstraintLayout rootView_, @NonNull TextView agree,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnSignup,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull ImageView imageView, @NonNull TextView privacy,
      @NonNull TextView ready, @NonNull ConstraintLayout rootView, @NonNull TextView terms) {
    this.rootView_ = rootView_;
    this.agree = agree;
    this.btnLogin = btnLogin;
    this.btnSignup = btnSignup;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.imageView = imageView;
    this.privacy = privacy;
    this.ready = ready;
    this.rootView = rootView;
    this.terms = terms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SignupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates a detached tree with no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it;
    // attaching is left to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.signup_fragment, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and leaving id
    // set to the view that was missing.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignup;
      MaterialButton btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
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

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.ready;
      TextView ready = ViewBindings.findChildViewById(rootView, id);
      if (ready == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other view type throws ClassCastException
      // here, before the last lookup is tried.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      return new SignupFragmentBinding(rootView_, agree, btnLogin, btnSignup,
          guidelineLeft, guidelineRight, guidelineTop, imageView, privacy, ready, rootView_, terms);
    }
    // For example, if agree and btnLogin are found but btnSignup is absent, id still holds
    // R.id.btnSignup, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
