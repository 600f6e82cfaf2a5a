/*
 * Gives typed access to the views of the meeting_bs layout, so callers read fields such as
 * closeBtn, the five placeNButton images and the date and place labels instead of calling
 * findViewById. Both inflate overloads inflate the layout and hand its root to bind. bind looks up
 * every required child by id, reuses the root as rootAvailability and passes everything to the
 * private constructor. The instance keeps no state beyond these final references into the one view
 * tree they were found in. A tree lacking any of the ids makes bind throw a NullPointerException
 * that names the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alnotra.alnotra.R;

/**
 * A {@link ViewBinding} to access the elements of {@link R.layout#meeting_bs}.
 */
public final class MeetingBsBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind passes the same object again as
   * rootAvailability, so both fields point to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A {@link MaterialButton} for {@code meeting_bs}.
   */
  @NonNull
  public final MaterialButton closeBtn;

  /**
   * A {@link ConstraintLayout} for {@code meeting_bs}.
   */
  @NonNull
  public final ConstraintLayout datesContainer;

  /**
   * A {@link TextView} for {@code meeting_bs}.
   */
  @NonNull
  public final TextView fifthPlaceLabel;

  /**
   * A {@link TextView} for {@code meeting_bs}.
   */
  @NonNull
  public final TextView firstDateLabel;

  /**
   * A {@link TextView} for {@code meeting_bs}.
   */
  @NonNull
  public final TextView firstPlaceLabel;

  /**
   * A {@link TextView} for {@code meeting_bs}.
   */
  @NonNull
  public final TextView fourthPlaceLabel;

  /**
   * A {@link ImageView} for {@code meeting_bs}.
   */
  @NonNull
  public final ImageView place1Button;

  /**
   * A {@link ImageView} for {@code meeting_bs}.
   */
  @NonNull
  public final ImageView place2Button;

  /**
   * A {@link ImageView} for {@code meeting_bs}.
   */
  @NonNull
  public final ImageView place3Button;

  /**
   * A {@link ImageView} for {@code meeting_bs}.
   */
  @NonNull
  public final ImageView place4Button;

  /**
   * A {@link ImageView} for {@code meeting_bs}.
   */
  @NonNull
  public final ImageView place5Button;

  /**
   * A {@link TextView} for {@code meeting_bs}.
   */
  @NonNull
  public final TextView placeLabel;

  /**
   * A {@link ConstraintLayout} for {@code meeting_bs}.
   */
  @NonNull
  public final ConstraintLayout rootAvailability;

  /**
   * A {@link TextView} for {@code meeting_bs}.
   */
  @NonNull
  public final TextView secondDateLabel;

  /**
   * A {@link TextView} for {@code meeting_bs}.
   */
  @NonNull
  public final TextView secondPlaceLabel;

  /**
   * A {@link TextView} for {@code meeting_bs}.
   */
  @NonNull
  public final TextView thirdDateLabel;

  /**
   * A {@link TextView} for {@code meeting_bs}.
   */
  @NonNull
  public final TextView thirdPlaceLabel;

  /**
   * A {@link TextView} for {@code meeting_bs}.
   */
  @NonNull
  public final TextView timeLabel;

  /**
   * Private, so in this class instances come only from bind, which calls it after every lookup has
   * returned non-null; the constructor only stores the references.
   */
  private MeetingBsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton closeBtn,
      @NonNull ConstraintLayout datesContainer, @NonNull TextView fifthPlaceLabel,
      @NonNull TextView firstDateLabel, @NonNull TextView firstPlaceLabel,
      @NonNull TextView fourthPlaceLabel, @NonNull ImageView place1Button,
      @NonNull ImageView place2Button, @NonNull ImageView place3Button,
      @NonNull ImageView place4Button, @NonNull ImageView place5Button,
      @NonNull TextView placeLabel, @NonNull ConstraintLayout rootAvailability,
      @NonNull TextView secondDateLabel, @NonNull TextView secondPlaceLabel,
      @NonNull TextView thirdDateLabel, @NonNull TextView thirdPlaceLabel,
      @NonNull TextView timeLabel) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.datesContainer = datesContainer;
    this.fifthPlaceLabel = fifthPlaceLabel;
    this.firstDateLabel = firstDateLabel;
    this.firstPlaceLabel = firstPlaceLabel;
    this.fourthPlaceLabel = fourthPlaceLabel;
    this.place1Button = place1Button;
    this.place2Button = place2Button;
    this.place3Button = place3Button;
    this.place4Button = place4Button;
    this.place5Button = place5Button;
    this.placeLabel = placeLabel;
    this.rootAvailability = rootAvailability;
    this.secondDateLabel = secondDateLabel;
    this.secondPlaceLabel = secondPlaceLabel;
    this.thirdDateLabel = thirdDateLabel;
    this.thirdPlaceLabel = thirdPlaceLabel;
    this.timeLabel = timeLabel;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the layout
   * type without a cast; this is the view to place in a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's own layout_ attributes get no parent to turn them into
   * layout params, and the view is not added anywhere.
   */
  @NonNull
  public static MeetingBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a non-null parent, because that parent
   * receives addView; when false, parent only lends its type for building layout params.
   */
  @NonNull
  public static MeetingBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.meeting_bs, parent, false);
    // Attaching is done by hand after inflation so the root above stays the view returned to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree still goes through bind's checks, so a missing id surfaces here as
    // the same NullPointerException.
    return bind(root);
  }

  /**
   * Works on any view whose descendants hold the required ids, not only one made by inflate; the
   * root must also be a ConstraintLayout or the casts below throw ClassCastException, and lookups
   * run in a fixed order that stops at the first miss.
   */
  @NonNull
  public static MeetingBsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if place3Button is absent, the eight lookups before it succeed, id is set to
    // R.id.place3Button, that lookup returns null, the break skips the return, and the thrown
    // message ends in id/place3Button.
    missingId: {
      id = R.id.closeBtn;
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The resource id is dates_container while the field is datesContainer; the layout must
      // declare the id name, not the field name.
      id = R.id.dates_container;
      ConstraintLayout datesContainer = ViewBindings.findChildViewById(rootView, id);
      if (datesContainer == null) {
        break missingId;
      }

      id = R.id.fifthPlaceLabel;
      TextView fifthPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthPlaceLabel == null) {
        break missingId;
      }

      id = R.id.firstDateLabel;
      TextView firstDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstDateLabel == null) {
        break missingId;
      }

      id = R.id.firstPlaceLabel;
      TextView firstPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceLabel == null) {
        break missingId;
      }

      id = R.id.fourthPlaceLabel;
      TextView fourthPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthPlaceLabel == null) {
        break missingId;
      }

      id = R.id.place1Button;
      ImageView place1Button = ViewBindings.findChildViewById(rootView, id);
      if (place1Button == null) {
        break missingId;
      }

      id = R.id.place2Button;
      ImageView place2Button = ViewBindings.findChildViewById(rootView, id);
      if (place2Button == null) {
        break missingId;
      }

      id = R.id.place3Button;
      ImageView place3Button = ViewBindings.findChildViewById(rootView, id);
      if (place3Button == null) {
        break missingId;
      }

      id = R.id.place4Button;
      ImageView place4Button = ViewBindings.findChildViewById(rootView, id);
      if (place4Button == null) {
        break missingId;
      }

      id = R.id.place5Button;
      ImageView place5Button = ViewBindings.findChildViewById(rootView, id);
      if (place5Button == null) {
        break missingId;
      }

      id = R.id.placeLabel;
      TextView placeLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeLabel == null) {
        break missingId;
      }

      // rootAvailability is the root view itself, cast rather than searched for, because
      // findChildViewById looks only among the root's descendants and would never match the root.
      ConstraintLayout rootAvailability = (ConstraintLayout) rootView;

      id = R.id.secondDateLabel;
      TextView secondDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondDateLabel == null) {
        break missingId;
      }

      id = R.id.secondPlaceLabel;
      TextView secondPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceLabel == null) {
        break missingId;
      }

      id = R.id.thirdDateLabel;
      TextView thirdDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdDateLabel == null) {
        break missingId;
      }

      id = R.id.thirdPlaceLabel;
      TextView thirdPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlaceLabel == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as rootAvailability, both the same cast
      // object.
      return new MeetingBsBinding((ConstraintLayout) rootView, closeBtn, datesContainer,
          fifthPlaceLabel, firstDateLabel, firstPlaceLabel, fourthPlaceLabel, place1Button,
          place2Button, place3Button, place4Button, place5Button, placeLabel, rootAvailability,
          secondDateLabel, secondPlaceLabel, thirdDateLabel, thirdPlaceLabel, timeLabel);
    }
    // id still holds the value set just before the failed lookup. getResourceName gives the full
    // name, e.g. "com.alnotra.alnotra:id/timeLabel".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it; the
    // message carries the full resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
