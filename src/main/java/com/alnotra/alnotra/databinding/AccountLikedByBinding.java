/*
 * Binds the views of the account_liked_by layout to typed fields, so callers can reach each child
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind resolves each required child by id, casts the root to ConstraintLayout and passes
 * everything to the private constructor. The fields are final and set once, so the binding is a
 * fixed snapshot of one inflated tree and holds no other state. A layout missing any listed id
 * fails in bind with a NullPointerException, never with a partly filled binding.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alnotra.alnotra.R;

public final class AccountLikedByBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind passes the same cast object here and to
   * rootViewLikedBy, so the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advanced;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final ImageView btnClosePrices;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextView distancePremium;

  @NonNull
  public final TextView elite;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView incognito;

  @NonNull
  public final TextView lifetime;

  @NonNull
  public final ConstraintLayout lifetimeButton;

  @NonNull
  public final TextView lifetimeDiscount;

  @NonNull
  public final TextView lifetimePrice;

  @NonNull
  public final View lineLifetime;

  @NonNull
  public final View lineMonthly;

  @NonNull
  public final View lineYearly;

  @NonNull
  public final TextView monthly;

  @NonNull
  public final ConstraintLayout monthlyButton;

  @NonNull
  public final TextView monthlyDiscount;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView prices;

  @NonNull
  public final TextView pricesSubtitle;

  @NonNull
  public final RecyclerView recyclerViewLikedBy;

  @NonNull
  public final ConstraintLayout rootEmpty;

  @NonNull
  public final ConstraintLayout rootFound;

  @NonNull
  public final ConstraintLayout rootPrices;

  /**
   * Not looked up by id: bind fills it with the root itself, so it holds the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootViewLikedBy;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView unlimited;

  @NonNull
  public final TextView yearly;

  @NonNull
  public final ConstraintLayout yearlyButton;

  @NonNull
  public final TextView yearlyDiscount;

  @NonNull
  public final TextView yearlyPrice;

  private AccountLikedByBinding(@NonNull ConstraintLayout rootView, @NonNull TextView advanced,
      @NonNull MaterialButton back, @NonNull ImageView btnClosePrices,
      @NonNull MaterialButton btnContinue, @NonNull TextView distancePremium,
      @NonNull TextView elite, @NonNull TextView emptyLabel, @NonNull TextView incognito,
      @NonNull TextView lifetime, @NonNull ConstraintLayout lifetimeButton,
      @NonNull TextView lifetimeDiscount, @NonNull TextView lifetimePrice, @NonNull View lineLifetime,
      @NonNull View lineMonthly, @NonNull View lineYearly, @NonNull TextView monthly,
      @NonNull ConstraintLayout monthlyButton, @NonNull TextView monthlyDiscount,
      @NonNull TextView monthlyPrice, @NonNull TextView prices, @NonNull TextView pricesSubtitle,
      @NonNull RecyclerView recyclerViewLikedBy, @NonNull ConstraintLayout rootEmpty,
      @NonNull ConstraintLayout rootFound, @NonNull ConstraintLayout rootPrices,
      @NonNull ConstraintLayout rootViewLikedBy, @NonNull TextView title,
      @NonNull LinearLayout topBar, @NonNull TextView unlimited, @NonNull TextView yearly,
      @NonNull ConstraintLayout yearlyButton, @NonNull TextView yearlyDiscount,
      @NonNull TextView yearlyPrice) {
    this.rootView = rootView;
    this.advanced = advanced;
    this.back = back;
    this.btnClosePrices = btnClosePrices;
    this.btnContinue = btnContinue;
    this.distancePremium = distancePremium;
    this.elite = elite;
    this.emptyLabel = emptyLabel;
    this.incognito = incognito;
    this.lifetime = lifetime;
    this.lifetimeButton = lifetimeButton;
    this.lifetimeDiscount = lifetimeDiscount;
    this.lifetimePrice = lifetimePrice;
    this.lineLifetime = lineLifetime;
    this.lineMonthly = lineMonthly;
    this.lineYearly = lineYearly;
    this.monthly = monthly;
    this.monthlyButton = monthlyButton;
    this.monthlyDiscount = monthlyDiscount;
    this.monthlyPrice = monthlyPrice;
    this.prices = prices;
    this.pricesSubtitle = pricesSubtitle;
    this.recyclerViewLikedBy = recyclerViewLikedBy;
    this.rootEmpty = rootEmpty;
    this.rootFound = rootFound;
    this.rootPrices = rootPrices;
    this.rootViewLikedBy = rootViewLikedBy;
    this.title = title;
    this.topBar = topBar;
    this.unlimited = unlimited;
    this.yearly = yearly;
    this.yearlyButton = yearlyButton;
    this.yearlyDiscount = yearlyDiscount;
    this.yearlyPrice = yearlyPrice;
  }

  /**
   * Satisfies ViewBinding; the return type is narrowed to ConstraintLayout because bind has
   * already cast the root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes have no container
   * to be resolved against; use the three-argument overload when a container is known.
   */
  @NonNull
  public static AccountLikedByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly; with false, parent may be null and only informs inflation.
   */
  @NonNull
  public static AccountLikedByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here and attachment is done below, because with true LayoutInflater.inflate
    // would return the parent instead of the layout root, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.account_liked_by, parent, false);
    // Attachment happens before bind, so if bind throws, the inflated view has already been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree. rootView must be a ConstraintLayout that contains every
   * listed id among its descendants, and a child whose class does not match its field type fails
   * with ClassCastException at its lookup.
   */
  @NonNull
  public static AccountLikedByBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The label names a block, not a loop. Each break jumps past the block with id still holding
    // the failed lookup's id, while success returns from inside, so the code after the block runs
    // only on failure.
    missingId: {
      // Lookups run in field-name order and stop at the first miss; if both title and yearlyPrice
      // are absent, the exception names title and yearlyPrice is never tried.
      id = R.id.advanced;
      TextView advanced = ViewBindings.findChildViewById(rootView, id);
      if (advanced == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnClosePrices;
      ImageView btnClosePrices = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePrices == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.distancePremium;
      TextView distancePremium = ViewBindings.findChildViewById(rootView, id);
      if (distancePremium == null) {
        break missingId;
      }

      id = R.id.elite;
      TextView elite = ViewBindings.findChildViewById(rootView, id);
      if (elite == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.incognito;
      TextView incognito = ViewBindings.findChildViewById(rootView, id);
      if (incognito == null) {
        break missingId;
      }

      id = R.id.lifetime;
      TextView lifetime = ViewBindings.findChildViewById(rootView, id);
      if (lifetime == null) {
        break missingId;
      }

      id = R.id.lifetimeButton;
      ConstraintLayout lifetimeButton = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeButton == null) {
        break missingId;
      }

      id = R.id.lifetimeDiscount;
      TextView lifetimeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeDiscount == null) {
        break missingId;
      }

      id = R.id.lifetimePrice;
      TextView lifetimePrice = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePrice == null) {
        break missingId;
      }

      id = R.id.lineLifetime;
      View lineLifetime = ViewBindings.findChildViewById(rootView, id);
      if (lineLifetime == null) {
        break missingId;
      }

      id = R.id.lineMonthly;
      View lineMonthly = ViewBindings.findChildViewById(rootView, id);
      if (lineMonthly == null) {
        break missingId;
      }

      id = R.id.lineYearly;
      View lineYearly = ViewBindings.findChildViewById(rootView, id);
      if (lineYearly == null) {
        break missingId;
      }

      id = R.id.monthly;
      TextView monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.monthlyButton;
      ConstraintLayout monthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyButton == null) {
        break missingId;
      }

      id = R.id.monthlyDiscount;
      TextView monthlyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (monthlyDiscount == null) {
        break missingId;
      }

      id = R.id.monthlyPrice;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.prices;
      TextView prices = ViewBindings.findChildViewById(rootView, id);
      if (prices == null) {
        break missingId;
      }

      id = R.id.pricesSubtitle;
      TextView pricesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pricesSubtitle == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case, so a failure here is
      // reported as recycler_view_liked_by, not recyclerViewLikedBy.
      id = R.id.recycler_view_liked_by;
      RecyclerView recyclerViewLikedBy = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLikedBy == null) {
        break missingId;
      }

      id = R.id.rootEmpty;
      ConstraintLayout rootEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rootEmpty == null) {
        break missingId;
      }

      id = R.id.rootFound;
      ConstraintLayout rootFound = ViewBindings.findChildViewById(rootView, id);
      if (rootFound == null) {
        break missingId;
      }

      id = R.id.rootPrices;
      ConstraintLayout rootPrices = ViewBindings.findChildViewById(rootView, id);
      if (rootPrices == null) {
        break missingId;
      }

      // The root is cast, not looked up; the cast runs after the checks up to rootPrices, so a
      // root of another type throws ClassCastException only once those earlier lookups have
      // succeeded.
      ConstraintLayout rootViewLikedBy = (ConstraintLayout) rootView;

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

      id = R.id.unlimited;
      TextView unlimited = ViewBindings.findChildViewById(rootView, id);
      if (unlimited == null) {
        break missingId;
      }

      id = R.id.yearly;
      TextView yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      id = R.id.yearlyButton;
      ConstraintLayout yearlyButton = ViewBindings.findChildViewById(rootView, id);
      if (yearlyButton == null) {
        break missingId;
      }

      id = R.id.yearlyDiscount;
      TextView yearlyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (yearlyDiscount == null) {
        break missingId;
      }

      id = R.id.yearlyPrice;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      // Many parameters share the TextView type, so swapping two arguments here would still
      // compile and bind views to the wrong fields; keep this list in the constructor's order.
      return new AccountLikedByBinding((ConstraintLayout) rootView, advanced, back, btnClosePrices,
          btnContinue, distancePremium, elite, emptyLabel, incognito, lifetime, lifetimeButton,
          lifetimeDiscount, lifetimePrice, lineLifetime, lineMonthly, lineYearly, monthly,
          monthlyButton, monthlyDiscount, monthlyPrice, prices, pricesSubtitle, recyclerViewLikedBy,
          rootEmpty, rootFound, rootPrices, rootViewLikedBy, title, topBar, unlimited, yearly,
          yearlyButton, yearlyDiscount, yearlyPrice);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException naming the full resource name, for
    // example "com.alnotra.alnotra:id/title" when the title view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
