/*
 * Binds the views of the account_manage_fragment layout to typed fields. inflate inflates the
 * layout and delegates to bind, which looks up each child by id in field-name order and uses the
 * root itself as rootViewManage. bind constructs the binding only once every lookup succeeds; the
 * first missing id aborts with a NullPointerException naming it. All fields are final and set once
 * in the private constructor.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alnotra.alnotra.R;

public final class AccountManageFragmentBinding implements ViewBinding {
  /**
   * Same object as rootViewManage; bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final Button deleteContainer;

  @NonNull
  public final TextView deleteLabel;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emailSubtitle;

  @NonNull
  public final TextInputEditText emailText;

  @NonNull
  public final TextInputLayout emailTextView;

  @NonNull
  public final ImageView fullscreenImage;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout makes bind fail
   * even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView hideIcon;

  @NonNull
  public final TextView hideLabel;

  @NonNull
  public final TextView hideSubtitle;

  @NonNull
  public final Button logoutContainer;

  @NonNull
  public final TextView logoutLabel;

  /**
   * Filled with the root itself rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootViewManage;

  @NonNull
  public final MaterialSwitch switchHide;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Reached only through bind, so every argument has passed its null check. Arguments are
   * positional and several share the TextView, ImageView or Button types, so an order mistake
   * still compiles.
   */
  private AccountManageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton back, @NonNull Button deleteContainer, @NonNull TextView deleteLabel,
      @NonNull ImageView emailIcon, @NonNull TextView emailLabel, @NonNull TextView emailSubtitle,
      @NonNull TextInputEditText emailText, @NonNull TextInputLayout emailTextView,
      @NonNull ImageView fullscreenImage, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView hideIcon, @NonNull TextView hideLabel,
      @NonNull TextView hideSubtitle, @NonNull Button logoutContainer, @NonNull TextView logoutLabel,
      @NonNull ConstraintLayout rootViewManage, @NonNull MaterialSwitch switchHide,
      @NonNull TextView title, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.back = back;
    this.deleteContainer = deleteContainer;
    this.deleteLabel = deleteLabel;
    this.emailIcon = emailIcon;
    this.emailLabel = emailLabel;
    this.emailSubtitle = emailSubtitle;
    this.emailText = emailText;
    this.emailTextView = emailTextView;
    this.fullscreenImage = fullscreenImage;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.hideIcon = hideIcon;
    this.hideLabel = hideLabel;
    this.hideSubtitle = hideSubtitle;
    this.logoutContainer = logoutContainer;
    this.logoutLabel = logoutLabel;
    this.rootViewManage = rootViewManage;
    this.switchHide = switchHide;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not resolved against a container
   * during inflation.
   */
  @NonNull
  public static AccountManageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it directly.
   * The inflater is always told not to attach, so it returns the layout's own root, which bind
   * needs.
   */
  @NonNull
  public static AccountManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_manage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every listed id below it; a found child of
   * another class fails with ClassCastException at its lookup.
   */
  @NonNull
  public static AccountManageFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Each break leaves this block with id set to the failed lookup and skips the return, so only
    // failure reaches the code after it. If both emailIcon and title are absent, emailIcon is
    // reported because it is checked first.
    missingId: {
      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.deleteContainer;
      Button deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.deleteLabel;
      TextView deleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (deleteLabel == null) {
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

      id = R.id.emailSubtitle;
      TextView emailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emailSubtitle == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextInputLayout emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      // The resource entry is fullscreen_image, so a failure here is reported under that
      // underscore name, not the field name.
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

      id = R.id.hideIcon;
      ImageView hideIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideIcon == null) {
        break missingId;
      }

      id = R.id.hideLabel;
      TextView hideLabel = ViewBindings.findChildViewById(rootView, id);
      if (hideLabel == null) {
        break missingId;
      }

      id = R.id.hideSubtitle;
      TextView hideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hideSubtitle == null) {
        break missingId;
      }

      id = R.id.logoutContainer;
      Button logoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoutContainer == null) {
        break missingId;
      }

      id = R.id.logoutLabel;
      TextView logoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (logoutLabel == null) {
        break missingId;
      }

      // The root is cast rather than looked up; this runs after the logoutLabel check, so a root
      // that is not a ConstraintLayout surfaces as ClassCastException only once the earlier
      // lookups succeed.
      ConstraintLayout rootViewManage = (ConstraintLayout) rootView;

      id = R.id.switchHide;
      MaterialSwitch switchHide = ViewBindings.findChildViewById(rootView, id);
      if (switchHide == null) {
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

      // This cast repeats the one above on the same object and cannot fail here; argument order
      // must match the constructor's parameters.
      return new AccountManageFragmentBinding((ConstraintLayout) rootView, back, deleteContainer,
          deleteLabel, emailIcon, emailLabel, emailSubtitle, emailText, emailTextView,
          fullscreenImage, guidelineLeft, guidelineRight, hideIcon, hideLabel, hideSubtitle,
          logoutContainer, logoutLabel, rootViewManage, switchHide, title, topBar);
    }
    // Resolves the id to its full package:type/entry name, for example
    // com.alnotra.alnotra:id/switchHide, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
