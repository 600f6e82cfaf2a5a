/*
 * Gives field access to the views of the account settings layout, built from
 * R.layout.account_settings_fragment by the inflate methods or from an existing tree by bind. Both
 * inflate overloads end in bind. bind finds each required descendant by id in a fixed order, casts
 * the root to ConstraintLayout, and constructs the object only when nothing is missing; otherwise
 * it throws a NullPointerException naming the first absent id. The root is held twice, in the
 * private rootView_ returned by getRoot and in the public rootView field, and both refer to the
 * same view.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Its only behaviour beyond holding fields is getRoot, which ViewBinding requires; all lookups
 * happen once, in bind.
 */
public final class AccountSettingsFragmentBinding implements ViewBinding {
  /**
   * Named with a trailing underscore because a public field below already takes the name rootView;
   * both hold the same root.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button accountContainer;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final Button emailContainer;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView emailLabel;

  /**
   * Looked up under R.id.fullscreen_image, so the Java name and the layout id differ in form;
   * renaming one means checking the other in bind.
   */
  @NonNull
  public final ImageView fullscreenImage;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Button instagramContainer;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final TextView instagramLabel;

  @NonNull
  public final Button notificationsContainer;

  @NonNull
  public final TextView notificationsLabel;

  @NonNull
  public final Button rateContainer;

  @NonNull
  public final ImageView rateIcon;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final Button readContainer;

  @NonNull
  public final ImageView readIcon;

  @NonNull
  public final TextView readLabel;

  @NonNull
  public final TextView readSubtitle;

  @NonNull
  public final Button recommendContainer;

  @NonNull
  public final ImageView recommendIcon;

  @NonNull
  public final TextView recommendLabel;

  /**
   * Same object as rootView_, assigned from the cast in bind; code may use either, and both refer
   * to the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as MaterialSwitch, so the view with id switchRead must be that class, or bind throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final MaterialSwitch switchRead;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Private and reached only from bind after every lookup has succeeded. The first parameter fills
   * rootView_, and the later rootView parameter fills the public field.
   */
  private AccountSettingsFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button accountContainer, @NonNull TextView accountLabel,
      @NonNull MaterialButton back, @NonNull Button emailContainer, @NonNull ImageView emailIcon,
      @NonNull TextView emailLabel, @NonNull ImageView fullscreenImage,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Button instagramContainer, @NonNull ImageView instagramIcon,
      @NonNull TextView instagramLabel, @NonNull Button notificationsContainer,
      @NonNull TextView notificationsLabel, @NonNull Button rateContainer,
      @NonNull ImageView rateIcon, @NonNull TextView rateLabel, @NonNull Button readContainer,
      @NonNull ImageView readIcon, @NonNull TextView readLabel, @NonNull TextView readSubtitle,
      @NonNull Button recommendContainer, @NonNull ImageView recommendIcon,
      @NonNull TextView recommendLabel, @NonNull ConstraintLayout rootView,
      @NonNull MaterialSwitch switchRead, @NonNull TextView title, @NonNull LinearLayout topBar) {
    this.rootView_ = rootView_;
    this.accountContainer = accountContainer;
    this.accountLabel = accountLabel;
    this.back = back;
    this.emailContainer = emailContainer;
    this.emailIcon = emailIcon;
    this.emailLabel = emailLabel;
    this.fullscreenImage = fullscreenImage;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.instagramContainer = instagramContainer;
    this.instagramIcon = instagramIcon;
    this.instagramLabel = instagramLabel;
    this.notificationsContainer = notificationsContainer;
    this.notificationsLabel = notificationsLabel;
    this.rateContainer = rateContainer;
    this.rateIcon = rateIcon;
    this.rateLabel = rateLabel;
    this.readContainer = readContainer;
    this.readIcon = readIcon;
    this.readLabel = readLabel;
    this.readSubtitle = readSubtitle;
    this.recommendContainer = recommendContainer;
    this.recommendIcon = recommendIcon;
    this.recommendLabel = recommendLabel;
    this.rootView = rootView;
    this.switchRead = switchRead;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the private rootView_, the same view as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static AccountSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the returned root is detached and
    // has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied only so LayoutInflater can build fitting layout parameters. attachToRoot
    // is false so the call returns the inflated root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.account_settings_fragment, parent, false);
    if (attachToParent) {
      // addView dereferences parent, so passing attachToParent as true requires a non-null parent.
      parent.addView(root);
    }
    // A layout missing any required id makes this call throw, so inflate never returns a partial
    // binding.
    return bind(root);
  }

  @NonNull
  public static AccountSettingsFragmentBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw after it can read which id failed.
    int id;
    // Breaking out of this block skips the return and goes straight to the error path. Because id
    // is set before each lookup, a missing emailIcon, for instance, leaves id at R.id.emailIcon,
    // and views later in the order are not checked.
    missingId: {
      id = R.id.accountContainer;
      // findChildViewById returns null when no descendant carries the id. The generic result is
      // cast to the declared type, so a view of a different class fails with ClassCastException
      // rather than null.
      Button accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.accountLabel;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      Button emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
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

      id = R.id.instagramContainer;
      Button instagramContainer = ViewBindings.findChildViewById(rootView, id);
      if (instagramContainer == null) {
        break missingId;
      }

      id = R.id.instagramIcon;
      ImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.instagramLabel;
      TextView instagramLabel = ViewBindings.findChildViewById(rootView, id);
      if (instagramLabel == null) {
        break missingId;
      }

      id = R.id.notificationsContainer;
      Button notificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsContainer == null) {
        break missingId;
      }

      id = R.id.notificationsLabel;
      TextView notificationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLabel == null) {
        break missingId;
      }

      id = R.id.rateContainer;
      Button rateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateContainer == null) {
        break missingId;
      }

      id = R.id.rateIcon;
      ImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }

      id = R.id.rateLabel;
      TextView rateLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateLabel == null) {
        break missingId;
      }

      id = R.id.readContainer;
      Button readContainer = ViewBindings.findChildViewById(rootView, id);
      if (readContainer == null) {
        break missingId;
      }

      id = R.id.readIcon;
      ImageView readIcon = ViewBindings.findChildViewById(rootView, id);
      if (readIcon == null) {
        break missingId;
      }

      id = R.id.readLabel;
      TextView readLabel = ViewBindings.findChildViewById(rootView, id);
      if (readLabel == null) {
        break missingId;
      }

      id = R.id.readSubtitle;
      TextView readSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (readSubtitle == null) {
        break missingId;
      }

      id = R.id.recommendContainer;
      Button recommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.recommendIcon;
      ImageView recommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendIcon == null) {
        break missingId;
      }

      id = R.id.recommendLabel;
      TextView recommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendLabel == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout, ending bind before switchRead and the rest are searched.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.switchRead;
      MaterialSwitch switchRead = ViewBindings.findChildViewById(rootView, id);
      if (switchRead == null) {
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

      // Reachable only when all lookups found their views. The cast root is passed both as
      // rootView_ and, through the local rootView_, as the public rootView.
      return new AccountSettingsFragmentBinding((ConstraintLayout) rootView, accountContainer,
          accountLabel, back, emailContainer, emailIcon, emailLabel, fullscreenImage, guidelineLeft,
          guidelineRight, instagramContainer, instagramIcon, instagramLabel, notificationsContainer,
          notificationsLabel, rateContainer, rateIcon, rateLabel, readContainer, readIcon,
          readLabel, readSubtitle, recommendContainer, recommendIcon, recommendLabel, rootView_,
          switchRead, title, topBar);
    }
    // The full resource name, for example "com.alnotra.alnotra:id/switchRead" when the
    // switch is missing, identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding either exists with every field set or is not created at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
