/*
 * Gives typed, ready-made references to the views of the account deletion screen layout, so
 * callers never search for them by hand. Callers get an instance from one of the inflate methods,
 * which inflate the layout and pass its root to bind, or they call bind directly on a root that is
 * already inflated. bind looks up each child view by its resource ID and builds the binding only
 * when every lookup succeeds. If any lookup fails, it throws and names the first ID it could not
 * find. Every field is final and points at a view inside that one hierarchy.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.alnotra.alnotra.R;

/**
 * Implements ViewBinding so generic code can get the root view through getRoot. The public fields
 * are the only other access point, and the constructor sets each of them once.
 */
public final class AccountDeleteFragmentBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. It is the same object as rootViewDelete, because bind
   * fills both from its own argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox app;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final CheckBox dating;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView deleteLabel;

  @NonNull
  public final SpinKitView deleting;

  @NonNull
  public final TextView deletingLabel;

  @NonNull
  public final CheckBox found;

  @NonNull
  public final ImageView fullscreenImage;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final MaterialButton hideButton;

  @NonNull
  public final CheckBox other;

  @NonNull
  public final CheckBox pausing;

  @NonNull
  public final CheckBox relationship;

  /**
   * This view is not looked up by ID: bind casts the root itself and stores it here, so it is
   * always the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootViewDelete;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final MaterialButton swipingButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final View whiteViewDelete;

  /**
   * The constructor is private, so instances come only from bind, which checks every argument for
   * null before calling it.
   */
  private AccountDeleteFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox app,
      @NonNull MaterialButton back, @NonNull CheckBox dating, @NonNull MaterialButton deleteButton,
      @NonNull TextView deleteLabel, @NonNull SpinKitView deleting,
      @NonNull TextView deletingLabel, @NonNull CheckBox found, @NonNull ImageView fullscreenImage,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull MaterialButton hideButton, @NonNull CheckBox other, @NonNull CheckBox pausing,
      @NonNull CheckBox relationship, @NonNull ConstraintLayout rootViewDelete,
      @NonNull ScrollView scroll, @NonNull MaterialButton swipingButton, @NonNull TextView title,
      @NonNull LinearLayout topBar, @NonNull View whiteViewDelete) {
    this.rootView = rootView;
    this.app = app;
    this.back = back;
    this.dating = dating;
    this.deleteButton = deleteButton;
    this.deleteLabel = deleteLabel;
    this.deleting = deleting;
    this.deletingLabel = deletingLabel;
    this.found = found;
    this.fullscreenImage = fullscreenImage;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.hideButton = hideButton;
    this.other = other;
    this.pausing = pausing;
    this.relationship = relationship;
    this.rootViewDelete = rootViewDelete;
    this.scroll = scroll;
    this.swipingButton = swipingButton;
    this.title = title;
    this.topBar = topBar;
    this.whiteViewDelete = whiteViewDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, typed as ConstraintLayout because bind casts
    // it to that type.
    return rootView;
  }

  @NonNull
  public static AccountDeleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDeleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only shapes the root's layout params, because attaching is always
    // done by the explicit addView below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.account_delete_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static AccountDeleteFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that the error below can name the one that failed.
    int id;
    // The lookups run in a fixed order, and the first null result breaks out of this labeled
    // block, skipping the remaining lookups and the constructor. For example, if both back and
    // title are absent, only back is reported because its lookup comes first.
    missingId: {
      id = R.id.app;
      CheckBox app = ViewBindings.findChildViewById(rootView, R.id.app);
      if (app == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.dating;
      CheckBox dating = ViewBindings.findChildViewById(rootView, R.id.dating);
      if (dating == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, R.id.deleteButton);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deleteLabel;
      TextView deleteLabel = ViewBindings.findChildViewById(rootView, R.id.deleteLabel);
      if (deleteLabel == null) {
        break missingId;
      }

      id = R.id.deleting;
      SpinKitView deleting = ViewBindings.findChildViewById(rootView, R.id.deleting);
      if (deleting == null) {
        break missingId;
      }

      id = R.id.deletingLabel;
      TextView deletingLabel = ViewBindings.findChildViewById(rootView, R.id.deletingLabel);
      if (deletingLabel == null) {
        break missingId;
      }

      id = R.id.found;
      CheckBox found = ViewBindings.findChildViewById(rootView, R.id.found);
      if (found == null) {
        break missingId;
      }

      id = R.id.fullscreen_image;
      ImageView fullscreenImage = ViewBindings.findChildViewById(rootView, R.id.fullscreen_image);
      if (fullscreenImage == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guidelineLeft);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guidelineRight);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.hideButton;
      MaterialButton hideButton = ViewBindings.findChildViewById(rootView, R.id.hideButton);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.other;
      CheckBox other = ViewBindings.findChildViewById(rootView, R.id.other);
      if (other == null) {
        break missingId;
      }

      id = R.id.pausing;
      CheckBox pausing = ViewBindings.findChildViewById(rootView, R.id.pausing);
      if (pausing == null) {
        break missingId;
      }

      id = R.id.relationship;
      CheckBox relationship = ViewBindings.findChildViewById(rootView, R.id.relationship);
      if (relationship == null) {
        break missingId;
      }

      // The root itself is reused here through a cast. A root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout rootViewDelete = (ConstraintLayout) rootView;

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, R.id.scroll);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.swipingButton;
      MaterialButton swipingButton = ViewBindings.findChildViewById(rootView, R.id.swipingButton);
      if (swipingButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.whiteViewDelete;
      View whiteViewDelete = ViewBindings.findChildViewById(rootView, R.id.whiteViewDelete);
      if (whiteViewDelete == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded, so every constructor argument is
      // non-null, as the annotations require.
      return new AccountDeleteFragmentBinding((ConstraintLayout) rootView, app, back, dating,
          deleteButton, deleteLabel, deleting, deletingLabel, found, fullscreenImage, guidelineLeft,
          guidelineRight, hideButton, other, pausing, relationship, rootViewDelete, scroll,
          swipingButton, title, topBar, whiteViewDelete);
    }
    // This line is reachable only through a break, so id holds the ID whose lookup returned null;
    // its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent view ends bind here with an unchecked exception, so a partly filled binding is
    // never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
