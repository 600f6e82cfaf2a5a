/*
 * Holds typed references to the views of the account_disliked layout, so callers reach them as
 * fields instead of repeating findViewById. A caller gets an instance only through inflate or
 * bind. inflate builds the tree from R.layout.account_disliked and passes its root to bind, which
 * finds each required child by ID and hands them all to the private constructor. Every field is
 * final and set once, so a binding always points at the tree it was built from. If any required
 * child is absent, bind throws instead of returning a partly filled binding.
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

/**
 * Implementing ViewBinding lets code that only knows the interface call getRoot without knowing
 * this layout.
 */
public final class AccountDislikedBinding implements ViewBinding {
  /**
   * Top of the bound tree; getRoot returns it, and bind sets it to the very same object as
   * rootViewDisliked.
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
  public final TextView incognito;

  @NonNull
  public final TextView lifetime;

  @NonNull
  public final ConstraintLayout lifetimeButton;

  @NonNull
  public final TextView lifetimeDiscount;

  @NonNull
  public final TextView lifetimePrice;

  /**
   * lineLifetime, lineMonthly and lineYearly are typed as plain View, so only View methods are
   * available on them without a cast.
   */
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

  /**
   * Found through the ID recycler_view_disliked, the only lookup in bind whose ID name differs
   * from its field name.
   */
  @NonNull
  public final RecyclerView recyclerViewDisliked;

  @NonNull
  public final ConstraintLayout rootFound;

  @NonNull
  public final ConstraintLayout rootPrices;

  /**
   * Not a separate child: bind fills it by casting the root, so it and rootView are one object,
   * and changes through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout rootViewDisliked;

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

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, such as
   * the TextViews, so a swapped argument in bind's return statement would still compile but bind
   * the wrong view; keep both lists in the same order.
   */
  private AccountDislikedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView advanced,
      @NonNull MaterialButton back, @NonNull ImageView btnClosePrices,
      @NonNull MaterialButton btnContinue, @NonNull TextView distancePremium,
      @NonNull TextView elite, @NonNull TextView incognito, @NonNull TextView lifetime,
      @NonNull ConstraintLayout lifetimeButton, @NonNull TextView lifetimeDiscount,
      @NonNull TextView lifetimePrice, @NonNull View lineLifetime, @NonNull View lineMonthly,
      @NonNull View lineYearly, @NonNull TextView monthly, @NonNull ConstraintLayout monthlyButton,
      @NonNull TextView monthlyDiscount, @NonNull TextView monthlyPrice, @NonNull TextView prices,
      @NonNull TextView pricesSubtitle, @NonNull RecyclerView recyclerViewDisliked,
      @NonNull ConstraintLayout rootFound, @NonNull ConstraintLayout rootPrices,
      @NonNull ConstraintLayout rootViewDisliked, @NonNull TextView title,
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
    this.recyclerViewDisliked = recyclerViewDisliked;
    this.rootFound = rootFound;
    this.rootPrices = rootPrices;
    this.rootViewDisliked = rootViewDisliked;
    this.title = title;
    this.topBar = topBar;
    this.unlimited = unlimited;
    this.yearly = yearly;
    this.yearlyButton = yearlyButton;
    this.yearlyDiscount = yearlyDiscount;
    this.yearlyPrice = yearlyPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call; the narrower type than View lets callers
    // use it as a ConstraintLayout without a cast.
    return rootView;
  }

  @NonNull
  public static AccountDislikedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned binding's root is detached and the caller must
    // add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDislikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. The parent still supplies
    // layout params for the root, while the returned view stays the layout's own root rather than
    // the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.account_disliked, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if a child is missing, bind throws after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static AccountDislikedBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // On a failed lookup, break leaves this labeled block with id still holding the ID that
    // failed, and control falls to the throw below. When every lookup succeeds, the method returns
    // from inside the block. For example, if advanced is found but back is not, id equals
    // R.id.back at the throw.
    missingId: {
      id = R.id.advanced;
      // findChildViewById returns null rather than throwing when no descendant has this ID. Its
      // result is cast to the variable's type, so a view of another class carrying this ID fails
      // here with ClassCastException.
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

      id = R.id.recycler_view_disliked;
      RecyclerView recyclerViewDisliked = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDisliked == null) {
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

      // The root is taken as rootViewDisliked with no lookup and no null check; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout rootViewDisliked = (ConstraintLayout) rootView;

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

      // rootView is cast a second time and passed together with rootViewDisliked, so both
      // constructor arguments are the same object.
      return new AccountDislikedBinding((ConstraintLayout) rootView, advanced, back, btnClosePrices,
          btnContinue, distancePremium, elite, incognito, lifetime, lifetimeButton,
          lifetimeDiscount, lifetimePrice, lineLifetime, lineMonthly, lineYearly, monthly,
          monthlyButton, monthlyDiscount, monthlyPrice, prices, pricesSubtitle, recyclerViewDisliked,
          rootFound, rootPrices, rootViewDisliked, title, topBar, unlimited, yearly, yearlyButton,
          yearlyDiscount, yearlyPrice);
    }
    // Reached only through a break, so id is the ID that failed. getResourceName turns the integer
    // into a package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view surfaces as this exception from bind or inflate, never as a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
