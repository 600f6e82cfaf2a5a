/*
 * Holds typed references to the views of the account_fragment layout, so callers use fields
 * instead of repeated lookups. inflate builds the tree from R.layout.account_fragment and passes
 * its root to bind. bind finds each required child by ID in a fixed order and hands them all to
 * the private constructor. All fields are final and set once there. A missing child makes bind
 * throw, so no instance ever has a null view field.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alnotra.alnotra.R;

/**
 * Implementing ViewBinding lets generic code call getRoot on this binding without knowing the
 * layout it wraps.
 */
public final class AccountFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind sets it to the same object as
   * rootViewAccount.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton completeBtn;

  @NonNull
  public final TextView completion;

  @NonNull
  public final MaterialButton dislikedBtn;

  @NonNull
  public final TextView dislikedText;

  @NonNull
  public final LinearLayout editPreferences;

  @NonNull
  public final LinearLayout editProfile;

  @NonNull
  public final TextView info;

  @NonNull
  public final MaterialButton likedByBtn;

  @NonNull
  public final TextView likedByText;

  @NonNull
  public final TextView likedText;

  /**
   * name holds the TextInputLayout container, and nameText holds the TextInputEditText inside it.
   * Text is read or set on nameText, while name is the wrapper around it.
   */
  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final TextInputEditText nameText;

  @NonNull
  public final ImageView picture1;

  @NonNull
  public final ImageView picture2;

  @NonNull
  public final ImageView picture3;

  @NonNull
  public final TextView rating;

  /**
   * Not looked up as a child: bind casts the root into this field, so it is the same view as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootViewAccount;

  @NonNull
  public final ScrollView scrollProfile;

  @NonNull
  public final MaterialButton settings;

  /**
   * star1 to star5 are five separate fields with no array or list, so code that updates the stars
   * must name each one.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout tokensContainer;

  @NonNull
  public final ImageView tokensImage;

  @NonNull
  public final TextView tokensLabel;

  @NonNull
  public final TextView tokensNumber;

  /**
   * Typed as RelativeLayout in this layout, so code that treats topBar as another layout type
   * would need changing along with the layout.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final MaterialButton verifyBtn;

  /**
   * Private, so instances come only from bind. Several parameters share a type, such as the five
   * star ImageViews, so a swapped argument in bind would compile and bind the wrong view; keep the
   * two orders aligned.
   */
  private AccountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton completeBtn, @NonNull TextView completion,
      @NonNull MaterialButton dislikedBtn, @NonNull TextView dislikedText,
      @NonNull LinearLayout editPreferences, @NonNull LinearLayout editProfile,
      @NonNull TextView info, @NonNull MaterialButton likedByBtn, @NonNull TextView likedByText,
      @NonNull TextView likedText, @NonNull TextInputLayout name, @NonNull TextInputEditText nameText,
      @NonNull ImageView picture1, @NonNull ImageView picture2, @NonNull ImageView picture3,
      @NonNull TextView rating, @NonNull ConstraintLayout rootViewAccount,
      @NonNull ScrollView scrollProfile, @NonNull MaterialButton settings, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5, @NonNull TextView title, @NonNull ConstraintLayout tokensContainer,
      @NonNull ImageView tokensImage, @NonNull TextView tokensLabel, @NonNull TextView tokensNumber,
      @NonNull RelativeLayout topBar, @NonNull ImageView verifiedIcon,
      @NonNull MaterialButton verifyBtn) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.completion = completion;
    this.dislikedBtn = dislikedBtn;
    this.dislikedText = dislikedText;
    this.editPreferences = editPreferences;
    this.editProfile = editProfile;
    this.info = info;
    this.likedByBtn = likedByBtn;
    this.likedByText = likedByText;
    this.likedText = likedText;
    this.name = name;
    this.nameText = nameText;
    this.picture1 = picture1;
    this.picture2 = picture2;
    this.picture3 = picture3;
    this.rating = rating;
    this.rootViewAccount = rootViewAccount;
    this.scrollProfile = scrollProfile;
    this.settings = settings;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.title = title;
    this.tokensContainer = tokensContainer;
    this.tokensImage = tokensImage;
    this.tokensLabel = tokensLabel;
    this.tokensNumber = tokensNumber;
    this.topBar = topBar;
    this.verifiedIcon = verifiedIcon;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always returns the same ConstraintLayout; the return type is narrower than View, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root, and the caller must place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given. The parent still shapes the root's
    // layout params, and the returned view stays the layout's root instead of the parent.
    View root = inflater.inflate(R.layout.account_fragment, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a missing child throws after the view is already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static AccountFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Each break leaves this labeled block with id holding the failing ID, and control drops to
    // the throw; full success returns inside the block. Because lookups run in a fixed order, a
    // layout missing both completion and verifyBtn reports completion, since it is checked
    // earlier.
    missingId: {
      id = R.id.completeBtn;
      // findChildViewById returns null when no descendant has this ID. Its result is cast to the
      // local's type, so a view of another class under this ID fails with ClassCastException
      // rather than null.
      MaterialButton completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.completion;
      TextView completion = ViewBindings.findChildViewById(rootView, id);
      if (completion == null) {
        break missingId;
      }

      id = R.id.dislikedBtn;
      MaterialButton dislikedBtn = ViewBindings.findChildViewById(rootView, id);
      if (dislikedBtn == null) {
        break missingId;
      }

      id = R.id.dislikedText;
      TextView dislikedText = ViewBindings.findChildViewById(rootView, id);
      if (dislikedText == null) {
        break missingId;
      }

      id = R.id.editPreferences;
      LinearLayout editPreferences = ViewBindings.findChildViewById(rootView, id);
      if (editPreferences == null) {
        break missingId;
      }

      id = R.id.editProfile;
      LinearLayout editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.likedByBtn;
      MaterialButton likedByBtn = ViewBindings.findChildViewById(rootView, id);
      if (likedByBtn == null) {
        break missingId;
      }

      id = R.id.likedByText;
      TextView likedByText = ViewBindings.findChildViewById(rootView, id);
      if (likedByText == null) {
        break missingId;
      }

      id = R.id.likedText;
      TextView likedText = ViewBindings.findChildViewById(rootView, id);
      if (likedText == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextInputEditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.picture1;
      ImageView picture1 = ViewBindings.findChildViewById(rootView, id);
      if (picture1 == null) {
        break missingId;
      }

      id = R.id.picture2;
      ImageView picture2 = ViewBindings.findChildViewById(rootView, id);
      if (picture2 == null) {
        break missingId;
      }

      id = R.id.picture3;
      ImageView picture3 = ViewBindings.findChildViewById(rootView, id);
      if (picture3 == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // The root is cast into rootViewAccount with no lookup or null check; this throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout rootViewAccount = (ConstraintLayout) rootView;

      id = R.id.scrollProfile;
      ScrollView scrollProfile = ViewBindings.findChildViewById(rootView, id);
      if (scrollProfile == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tokensContainer;
      ConstraintLayout tokensContainer = ViewBindings.findChildViewById(rootView, id);
      if (tokensContainer == null) {
        break missingId;
      }

      id = R.id.tokensImage;
      ImageView tokensImage = ViewBindings.findChildViewById(rootView, id);
      if (tokensImage == null) {
        break missingId;
      }

      id = R.id.tokensLabel;
      TextView tokensLabel = ViewBindings.findChildViewById(rootView, id);
      if (tokensLabel == null) {
        break missingId;
      }

      id = R.id.tokensNumber;
      TextView tokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (tokensNumber == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.verifyBtn;
      MaterialButton verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. rootView, cast again, and
      // rootViewAccount are the same object passed twice.
      return new AccountFragmentBinding((ConstraintLayout) rootView, completeBtn, completion,
          dislikedBtn, dislikedText, editPreferences, editProfile, info, likedByBtn, likedByText,
          likedText, name, nameText, picture1, picture2, picture3, rating, rootViewAccount,
          scrollProfile, settings, star1, star2, star3, star4, star5, title, tokensContainer,
          tokensImage, tokensLabel, tokensNumber, topBar, verifiedIcon, verifyBtn);
    }
    // Only reachable via break, so id is the lookup that failed. getResourceName gives its
    // package:type/entry form, turning a raw integer into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or inflate see this exception for a layout without a required view, not a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
