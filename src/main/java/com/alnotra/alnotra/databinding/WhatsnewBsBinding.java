/*
 * Binds the views of the whatsnew_bs layout to typed fields, so callers reach them without their
 * own lookups. The inflate methods inflate the layout and pass its top view to bind. bind looks up
 * each child by resource id and builds the binding only when every lookup succeeds; otherwise it
 * throws, naming the missing resource. getRoot returns the top view handed to bind, which differs
 * from the public root field.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alnotra.alnotra.R;

/**
 * Binding for whatsnew_bs, covering a close button, a bottom sheet, a title and three feature
 * rows. Each row has a container, an icon and a label, and all fourteen views must exist.
 */
public final class WhatsnewBsBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot. The public root field is a child found by
   * R.id.root, not this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final RelativeLayout completionBottomSheet;

  @NonNull
  public final ConstraintLayout feature1Container;

  @NonNull
  public final ImageView feature1Icon;

  @NonNull
  public final TextView feature1Label;

  @NonNull
  public final ConstraintLayout feature2Container;

  @NonNull
  public final ImageView feature2Icon;

  @NonNull
  public final TextView feature2Label;

  @NonNull
  public final ConstraintLayout feature3Container;

  @NonNull
  public final ImageView feature3Icon;

  @NonNull
  public final TextView feature3Label;

  /**
   * A CoordinatorLayout descendant whose id is root; it is not the binding's top view.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private WhatsnewBsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton closeBtn,
      @NonNull RelativeLayout completionBottomSheet,
      @NonNull ConstraintLayout feature1Container, @NonNull ImageView feature1Icon,
      @NonNull TextView feature1Label, @NonNull ConstraintLayout feature2Container,
      @NonNull ImageView feature2Icon, @NonNull TextView feature2Label,
      @NonNull ConstraintLayout feature3Container, @NonNull ImageView feature3Icon,
      @NonNull TextView feature3Label, @NonNull CoordinatorLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.completionBottomSheet = completionBottomSheet;
    this.feature1Container = feature1Container;
    this.feature1Icon = feature1Icon;
    this.feature1Label = feature1Label;
    this.feature2Container = feature2Container;
    this.feature2Icon = feature2Icon;
    this.feature2Label = feature2Label;
    this.feature3Container = feature3Container;
    this.feature3Icon = feature3Icon;
    this.feature3Label = feature3Label;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsnewBsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated without a parent's layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsnewBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view itself afterwards, because
    // LayoutInflater.inflate with attach true returns the parent, not the layout's own top view
    // that bind needs.
    View root = inflater.inflate(R.layout.whatsnew_bs, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent fails on addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsnewBsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried. After a break it is the missing view's id,
    // read below the labelled block; for example, if only feature2Icon is absent, id ends as
    // R.id.feature2Icon.
    int id;
    // Lookups follow field order: closeBtn, the bottom sheet, feature rows 1 to 3, then root and
    // title. If several views are missing, only the first in this order is named in the exception.
    missingId: {
      id = R.id.closeBtn;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id, which triggers the break.
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.completion_bottom_sheet;
      RelativeLayout completionBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (completionBottomSheet == null) {
        break missingId;
      }

      id = R.id.feature1Container;
      ConstraintLayout feature1Container = ViewBindings.findChildViewById(rootView, id);
      if (feature1Container == null) {
        break missingId;
      }

      id = R.id.feature1Icon;
      ImageView feature1Icon = ViewBindings.findChildViewById(rootView, id);
      if (feature1Icon == null) {
        break missingId;
      }

      id = R.id.feature1Label;
      TextView feature1Label = ViewBindings.findChildViewById(rootView, id);
      if (feature1Label == null) {
        break missingId;
      }

      id = R.id.feature2Container;
      ConstraintLayout feature2Container = ViewBindings.findChildViewById(rootView, id);
      if (feature2Container == null) {
        break missingId;
      }

      id = R.id.feature2Icon;
      ImageView feature2Icon = ViewBindings.findChildViewById(rootView, id);
      if (feature2Icon == null) {
        break missingId;
      }

      id = R.id.feature2Label;
      TextView feature2Label = ViewBindings.findChildViewById(rootView, id);
      if (feature2Label == null) {
        break missingId;
      }

      id = R.id.feature3Container;
      ConstraintLayout feature3Container = ViewBindings.findChildViewById(rootView, id);
      if (feature3Container == null) {
        break missingId;
      }

      id = R.id.feature3Icon;
      ImageView feature3Icon = ViewBindings.findChildViewById(rootView, id);
      if (feature3Icon == null) {
        break missingId;
      }

      id = R.id.feature3Label;
      TextView feature3Label = ViewBindings.findChildViewById(rootView, id);
      if (feature3Label == null) {
        break missingId;
      }

      id = R.id.root;
      CoordinatorLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast is reached only after all thirteen lookups pass. A root that is not a
      // ConstraintLayout then fails with a ClassCastException, not the missing-ID exception.
      return new WhatsnewBsBinding((ConstraintLayout) rootView, closeBtn, completionBottomSheet,
          feature1Container, feature1Icon, feature1Label, feature2Container, feature2Icon,
          feature2Label, feature3Container, feature3Icon, feature3Label, root, title);
    }
    // Turns the numeric id into its full resource name, such as package:id/title, so the message
    // points at the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see the same exception type as a null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
