/*
 * Binds the tab layout, whose root ConstraintLayout holds a logo, a divider, a FrameLayout and a
 * BottomNavigationView. bind casts the root, finds the four children by id and builds the binding,
 * and inflate creates the layout and delegates to bind. A missing child makes bind throw with the
 * resource name of the first missing id.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.divider.MaterialDivider;
import com.alnotra.alnotra.R;

public final class TabBinding implements ViewBinding {
  /**
   * The same object as the public container field, because bind uses one root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final BottomNavigationView tabBar;

  private TabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull MaterialDivider divider, @NonNull FrameLayout fragment, @NonNull ImageView logo,
      @NonNull BottomNavigationView tabBar) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.fragment = fragment;
    this.logo = logo;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params from the parent
    // while keeping the return value the layout root, which is attached by hand below.
    View root = inflater.inflate(R.layout.tab, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when all four children exist. The result fills container, which
    // makes container and getRoot() the same view.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // A break leaves id set to the first child that was not found. Lookups follow the order
    // written, from divider to tabBar.
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tabBar;
      BottomNavigationView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      return new TabBinding((ConstraintLayout) rootView, container, divider, fragment, logo,
          tabBar);
    }
    // The message looks like "Missing required view with ID: com.alnotra.alnotra:id/tabBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
