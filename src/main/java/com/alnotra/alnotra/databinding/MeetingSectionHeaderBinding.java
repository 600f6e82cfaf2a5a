package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.alnotra.alnotra.R;

/**
 * A {@link ViewBinding} to access the elements of {@link R.layout#meeting_section_header}.
 */
public final class MeetingSectionHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind throws ClassCastException unless the inflated root is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A {@link MaterialDivider} for {@code meeting_section_header}.
   */
  @NonNull
  public final MaterialDivider divider;

  /**
   * A {@link TextView} for {@code meeting_section_header}.
   */
  @NonNull
  public final TextView title;

  private MeetingSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialDivider divider, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Adding happens below, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.meeting_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingSectionHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // divider is checked before title, so a layout missing both reports divider.
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MeetingSectionHeaderBinding((LinearLayout) rootView, divider, title);
    }
    // The failed id as a full resource name, e.g. "com.alnotra.alnotra:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
