/*
 * Holds typed references to the views of the card_fragment layout, so callers reach each view
 * through a field instead of looking it up by id each time. inflate builds the view tree from
 * R.layout.card_fragment, optionally adds it to a parent, then hands the root to bind; bind can
 * also be called directly on a tree that already exists. bind looks up each required id in a fixed
 * order, stops at the first one it cannot find and throws a NullPointerException naming it, so an
 * instance exists only when every id was found. A binding keeps no state beyond these final
 * references and the root returned by getRoot.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.alnotra.alnotra.R;

/**
 * Instances never change: every field is final and set once in the private constructor, which only
 * bind reaches. The public fields can therefore be read without null checks for as long as the
 * binding is held. Implementing ViewBinding lets code that handles bindings in general ask this
 * one for its root through getRoot.
 */
public final class CardFragmentBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed through getRoot; bind stores the same
   * object in the public rootView field as well.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Each public field below is named after the view id bind looked it up by. Its declared type is
   * the type bind assigned the lookup result to, so a layout view of another class fails inside
   * bind rather than at some later use of the field.
   */
  @NonNull
  public final MaterialButton adButton;

  @NonNull
  public final TextView adSubtitle;

  @NonNull
  public final TextView advanced;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final ImageView btnClosePremium;

  @NonNull
  public final ImageView btnClosePrices;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnEverywhereNo;

  @NonNull
  public final MaterialButton btnEverywhereYes;

  @NonNull
  public final ImageView btnFilters;

  @NonNull
  public final MaterialButton btnHidden;

  @NonNull
  public final MaterialButton btnLocation;

  @NonNull
  public final ImageView btnSeePremium;

  @NonNull
  public final TextView chatLabel;

  /**
   * A Chronometer is only held here; starting, stopping or setting its base is left to the code
   * that owns this binding.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ImageView congratulationsImage;

  @NonNull
  public final TextView congratulationsLabel;

  @NonNull
  public final TextView distancePremium;

  @NonNull
  public final TextView elite;

  /**
   * The LottieAnimationView fields are bound as found; no animation is loaded or played by this
   * class.
   */
  @NonNull
  public final LottieAnimationView emptyCardsAnimation;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView emptySubtitle;

  @NonNull
  public final LottieAnimationView everywhereAnimation;

  @NonNull
  public final TextView everywhereLabel;

  @NonNull
  public final TextView everywhereSubtitle;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing. It is
   * still treated as a required view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineTop1;

  @NonNull
  public final LottieAnimationView hiddenAnimation;

  @NonNull
  public final TextView hiddenLabel;

  @NonNull
  public final TextView hiddenSubtitle;

  @NonNull
  public final TextView incognito;

  @NonNull
  public final ImageView leftLabel;

  @NonNull
  public final TextView lifetime;

  /**
   * Typed as ConstraintLayout, not as a button class, so clicks on it are handled through the
   * plain View API; monthlyButton and yearlyButton are declared the same way.
   */
  @NonNull
  public final ConstraintLayout lifetimeButton;

  @NonNull
  public final TextView lifetimeDiscount;

  @NonNull
  public final TextView lifetimePrice;

  @NonNull
  public final LottieAnimationView likedAnimation;

  /**
   * Typed as plain View, so only View methods are available without a cast; lineMonthly and
   * lineYearly are declared the same way.
   */
  @NonNull
  public final View lineLifetime;

  @NonNull
  public final View lineMonthly;

  @NonNull
  public final View lineYearly;

  /**
   * A SpinKitView from the spinkit library, stored as found with no setup done here.
   */
  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final TextView loadingLabel;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView locationSubtitle;

  @NonNull
  public final TextView monthly;

  @NonNull
  public final ConstraintLayout monthlyButton;

  @NonNull
  public final TextView monthlyDiscount;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final LottieAnimationView noLocationAnimation;

  @NonNull
  public final TextView or;

  @NonNull
  public final MaterialButton premiumButton;

  @NonNull
  public final TextView premiumSubtitle;

  @NonNull
  public final TextView prices;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightLabel;

  /**
   * The fields from rootCongratulations to rootUpdate are ConstraintLayout containers under the
   * root. The binding holds all of them at once and does not decide which one is visible.
   */
  @NonNull
  public final ConstraintLayout rootCongratulations;

  @NonNull
  public final ConstraintLayout rootEmpty;

  @NonNull
  public final ConstraintLayout rootEverywhere;

  @NonNull
  public final ConstraintLayout rootFound;

  @NonNull
  public final ConstraintLayout rootHidden;

  @NonNull
  public final ConstraintLayout rootLoading;

  @NonNull
  public final ConstraintLayout rootLocation;

  @NonNull
  public final ConstraintLayout rootPremium;

  @NonNull
  public final ConstraintLayout rootPrices;

  @NonNull
  public final ConstraintLayout rootUpdate;

  /**
   * Refers to the same object as rootView_, because bind passes rootLayout for both constructor
   * arguments. It is a second name for the root, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton tokensButton;

  @NonNull
  public final TextView unlimited;

  @NonNull
  public final LottieAnimationView updateAnimation;

  @NonNull
  public final TextView updateLabel;

  @NonNull
  public final TextView updateSubtitle;

  @NonNull
  public final TextView yearly;

  @NonNull
  public final ConstraintLayout yearlyButton;

  @NonNull
  public final TextView yearlyDiscount;

  @NonNull
  public final TextView yearlyPrice;

  /**
   * Private, so bind is the only way a binding gets created; it does no checks of its own and
   * relies on bind having rejected every null first. Arguments are positional and many share a
   * type. The order here must match the call in bind exactly, or two TextViews could land in each
   * other's fields with no error.
   */
  private CardFragmentBinding(@NonNull ConstraintLayout rootView_, @NonNull MaterialButton adButton,
      @NonNull TextView adSubtitle, @NonNull TextView advanced, @NonNull MaterialButton btnClose,
      @NonNull ImageView btnClosePremium, @NonNull ImageView btnClosePrices,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnEverywhereNo,
      @NonNull MaterialButton btnEverywhereYes, @NonNull ImageView btnFilters,
      @NonNull MaterialButton btnHidden, @NonNull MaterialButton btnLocation,
      @NonNull ImageView btnSeePremium, @NonNull TextView chatLabel, @NonNull Chronometer chronometer,
      @NonNull ImageView congratulationsImage, @NonNull TextView congratulationsLabel,
      @NonNull TextView distancePremium, @NonNull TextView elite,
      @NonNull LottieAnimationView emptyCardsAnimation, @NonNull TextView emptyLabel,
      @NonNull TextView emptySubtitle, @NonNull LottieAnimationView everywhereAnimation,
      @NonNull TextView everywhereLabel, @NonNull TextView everywhereSubtitle,
      @NonNull Guideline guidelineTop1, @NonNull LottieAnimationView hiddenAnimation,
      @NonNull TextView hiddenLabel, @NonNull TextView hiddenSubtitle, @NonNull TextView incognito,
      @NonNull ImageView leftLabel, @NonNull TextView lifetime,
      @NonNull ConstraintLayout lifetimeButton, @NonNull TextView lifetimeDiscount,
      @NonNull TextView lifetimePrice, @NonNull LottieAnimationView likedAnimation,
      @NonNull View lineLifetime, @NonNull View lineMonthly, @NonNull View lineYearly,
      @NonNull SpinKitView loading, @NonNull TextView loadingLabel,
      @NonNull TextView locationLabel, @NonNull TextView locationSubtitle, @NonNull TextView monthly,
      @NonNull ConstraintLayout monthlyButton, @NonNull TextView monthlyDiscount,
      @NonNull TextView monthlyPrice, @NonNull LottieAnimationView noLocationAnimation,
      @NonNull TextView or, @NonNull MaterialButton premiumButton,
      @NonNull TextView premiumSubtitle, @NonNull TextView prices,
      @NonNull RecyclerView recyclerView, @NonNull ImageView rightLabel,
      @NonNull ConstraintLayout rootCongratulations, @NonNull ConstraintLayout rootEmpty,
      @NonNull ConstraintLayout rootEverywhere, @NonNull ConstraintLayout rootFound,
      @NonNull ConstraintLayout rootHidden, @NonNull ConstraintLayout rootLoading,
      @NonNull ConstraintLayout rootLocation, @NonNull ConstraintLayout rootPremium,
      @NonNull ConstraintLayout rootPrices, @NonNull ConstraintLayout rootUpdate,
      @NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull MaterialButton tokensButton, @NonNull TextView unlimited,
      @NonNull LottieAnimationView updateAnimation, @NonNull TextView updateLabel,
      @NonNull TextView updateSubtitle, @NonNull TextView yearly,
      @NonNull ConstraintLayout yearlyButton, @NonNull TextView yearlyDiscount,
      @NonNull TextView yearlyPrice) {
    // This is the value getRoot returns for the whole life of the binding.
    this.rootView_ = rootView_;
    this.adButton = adButton;
    this.adSubtitle = adSubtitle;
    this.advanced = advanced;
    this.btnClose = btnClose;
    this.btnClosePremium = btnClosePremium;
    this.btnClosePrices = btnClosePrices;
    this.btnContinue = btnContinue;
    this.btnEverywhereNo = btnEverywhereNo;
    this.btnEverywhereYes = btnEverywhereYes;
    this.btnFilters = btnFilters;
    this.btnHidden = btnHidden;
    this.btnLocation = btnLocation;
    this.btnSeePremium = btnSeePremium;
    this.chatLabel = chatLabel;
    this.chronometer = chronometer;
    this.congratulationsImage = congratulationsImage;
    this.congratulationsLabel = congratulationsLabel;
    this.distancePremium = distancePremium;
    this.elite = elite;
    this.emptyCardsAnimation = emptyCardsAnimation;
    this.emptyLabel = emptyLabel;
    this.emptySubtitle = emptySubtitle;
    this.everywhereAnimation = everywhereAnimation;
    this.everywhereLabel = everywhereLabel;
    this.everywhereSubtitle = everywhereSubtitle;
    this.guidelineTop1 = guidelineTop1;
    this.hiddenAnimation = hiddenAnimation;
    this.hiddenLabel = hiddenLabel;
    this.hiddenSubtitle = hiddenSubtitle;
    this.incognito = incognito;
    this.leftLabel = leftLabel;
    this.lifetime = lifetime;
    this.lifetimeButton = lifetimeButton;
    this.lifetimeDiscount = lifetimeDiscount;
    this.lifetimePrice = lifetimePrice;
    this.likedAnimation = likedAnimation;
    this.lineLifetime = lineLifetime;
    this.lineMonthly = lineMonthly;
    this.lineYearly = lineYearly;
    this.loading = loading;
    this.loadingLabel = loadingLabel;
    this.locationLabel = locationLabel;
    this.locationSubtitle = locationSubtitle;
    this.monthly = monthly;
    this.monthlyButton = monthlyButton;
    this.monthlyDiscount = monthlyDiscount;
    this.monthlyPrice = monthlyPrice;
    this.noLocationAnimation = noLocationAnimation;
    this.or = or;
    this.premiumButton = premiumButton;
    this.premiumSubtitle = premiumSubtitle;
    this.prices = prices;
    this.recyclerView = recyclerView;
    this.rightLabel = rightLabel;
    this.rootCongratulations = rootCongratulations;
    this.rootEmpty = rootEmpty;
    this.rootEverywhere = rootEverywhere;
    this.rootFound = rootFound;
    this.rootHidden = rootHidden;
    this.rootLoading = rootLoading;
    this.rootLocation = rootLocation;
    this.rootPremium = rootPremium;
    this.rootPrices = rootPrices;
    this.rootUpdate = rootUpdate;
    // Assigned from the same argument value as rootView_ in the only call that exists, so both
    // fields always name one object.
    this.rootView = rootView;
    this.title = title;
    this.tokensButton = tokensButton;
    this.unlimited = unlimited;
    this.updateAnimation = updateAnimation;
    this.updateLabel = updateLabel;
    this.updateSubtitle = updateSubtitle;
    this.yearly = yearly;
    this.yearlyButton = yearlyButton;
    this.yearlyDiscount = yearlyDiscount;
    // Last assignment; once the constructor returns, every field holds a view bind checked was
    // non-null.
    this.yearlyPrice = yearlyPrice;
  }

  /**
   * Returns the root held since construction. It never changes, and it is the tree that contains
   * every view referenced by the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Form with no parent: the root is inflated without layout params built from a parent and is
   * attached nowhere, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static CardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, lets the inflater build layout params for the root from the layout's own
   * attributes. attachToParent only decides whether the root is added to that parent afterwards.
   */
  @NonNull
  public static CardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. bind needs that root, and adding it to the parent is done separately below.
    View root = inflater.inflate(R.layout.card_fragment, parent, false);
    // When attachToParent is true, parent must not be null: addView is called on it directly, and
    // a null parent throws a NullPointerException before bind runs.
    if (attachToParent) {
      // The root is added as the last child of parent, keeping the layout params the inflater gave
      // it.
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown even though the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree inflated from card_fragment, including one the caller inflated itself. Each
   * id is searched for among the views under rootView, and all of them must be present for a
   * binding to be returned.
   */
  @NonNull
  public static CardFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block normally ends in the return at its bottom. The only way to reach the code
    // after it is a break, so reaching the throw means some lookup came back null.
    missingId: {
      // Lookups run in the order of the fields. If several ids are missing, only the first in this
      // order is reported: with both btnClose and yearlyPrice absent, the message names btnClose.
      id = R.id.adButton;
      // The result type is inferred from the local's declared type. A view of another class under
      // this id makes the assignment throw ClassCastException, not the missing-view exception.
      MaterialButton adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.adSubtitle;
      TextView adSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (adSubtitle == null) {
        break missingId;
      }

      id = R.id.advanced;
      TextView advanced = ViewBindings.findChildViewById(rootView, id);
      if (advanced == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnClosePremium;
      ImageView btnClosePremium = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePremium == null) {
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

      id = R.id.btnEverywhereNo;
      MaterialButton btnEverywhereNo = ViewBindings.findChildViewById(rootView, id);
      if (btnEverywhereNo == null) {
        break missingId;
      }

      id = R.id.btnEverywhereYes;
      MaterialButton btnEverywhereYes = ViewBindings.findChildViewById(rootView, id);
      if (btnEverywhereYes == null) {
        break missingId;
      }

      id = R.id.btnFilters;
      ImageView btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.btnHidden;
      MaterialButton btnHidden = ViewBindings.findChildViewById(rootView, id);
      if (btnHidden == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      MaterialButton btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btnSeePremium;
      ImageView btnSeePremium = ViewBindings.findChildViewById(rootView, id);
      if (btnSeePremium == null) {
        break missingId;
      }

      id = R.id.chatLabel;
      TextView chatLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatLabel == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.congratulationsImage;
      ImageView congratulationsImage = ViewBindings.findChildViewById(rootView, id);
      if (congratulationsImage == null) {
        break missingId;
      }

      id = R.id.congratulationsLabel;
      TextView congratulationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (congratulationsLabel == null) {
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

      id = R.id.emptyCardsAnimation;
      // Same pattern for a LottieAnimationView: found by id, cast by assignment, and checked for
      // null before the next lookup.
      LottieAnimationView emptyCardsAnimation = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardsAnimation == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.emptySubtitle;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.everywhereAnimation;
      LottieAnimationView everywhereAnimation = ViewBindings.findChildViewById(rootView, id);
      if (everywhereAnimation == null) {
        break missingId;
      }

      id = R.id.everywhereLabel;
      TextView everywhereLabel = ViewBindings.findChildViewById(rootView, id);
      if (everywhereLabel == null) {
        break missingId;
      }

      id = R.id.everywhereSubtitle;
      TextView everywhereSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (everywhereSubtitle == null) {
        break missingId;
      }

      id = R.id.guidelineTop1;
      // The Guideline is checked like every other view, so a layout without it never gets past
      // this point.
      Guideline guidelineTop1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop1 == null) {
        break missingId;
      }

      id = R.id.hiddenAnimation;
      LottieAnimationView hiddenAnimation = ViewBindings.findChildViewById(rootView, id);
      if (hiddenAnimation == null) {
        break missingId;
      }

      id = R.id.hiddenLabel;
      TextView hiddenLabel = ViewBindings.findChildViewById(rootView, id);
      if (hiddenLabel == null) {
        break missingId;
      }

      id = R.id.hiddenSubtitle;
      TextView hiddenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSubtitle == null) {
        break missingId;
      }

      id = R.id.incognito;
      TextView incognito = ViewBindings.findChildViewById(rootView, id);
      if (incognito == null) {
        break missingId;
      }

      id = R.id.leftLabel;
      ImageView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.lifetime;
      TextView lifetime = ViewBindings.findChildViewById(rootView, id);
      if (lifetime == null) {
        break missingId;
      }

      id = R.id.lifetimeButton;
      // Assigned to a ConstraintLayout local, so the view under lifetimeButton must be that class
      // or a subclass.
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

      id = R.id.likedAnimation;
      LottieAnimationView likedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likedAnimation == null) {
        break missingId;
      }

      id = R.id.lineLifetime;
      // Declared as View, so any view class under this id passes the type check; only a missing id
      // fails here.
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

      id = R.id.loading;
      // The spinkit view goes through the same null check; a failure here stops the lookup before
      // any later id is tried.
      SpinKitView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingLabel;
      TextView loadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadingLabel == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.locationSubtitle;
      TextView locationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (locationSubtitle == null) {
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

      id = R.id.noLocationAnimation;
      LottieAnimationView noLocationAnimation = ViewBindings.findChildViewById(rootView, id);
      if (noLocationAnimation == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.premiumButton;
      MaterialButton premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.premiumSubtitle;
      TextView premiumSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubtitle == null) {
        break missingId;
      }

      id = R.id.prices;
      TextView prices = ViewBindings.findChildViewById(rootView, id);
      if (prices == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView lookup accepts only a RecyclerView or subclass under this id.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightLabel;
      ImageView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.rootCongratulations;
      // The container lookups start here and run through rootUpdate; each one is a child found by
      // id, unlike the root itself.
      ConstraintLayout rootCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (rootCongratulations == null) {
        break missingId;
      }

      id = R.id.rootEmpty;
      ConstraintLayout rootEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rootEmpty == null) {
        break missingId;
      }

      id = R.id.rootEverywhere;
      ConstraintLayout rootEverywhere = ViewBindings.findChildViewById(rootView, id);
      if (rootEverywhere == null) {
        break missingId;
      }

      id = R.id.rootFound;
      ConstraintLayout rootFound = ViewBindings.findChildViewById(rootView, id);
      if (rootFound == null) {
        break missingId;
      }

      id = R.id.rootHidden;
      ConstraintLayout rootHidden = ViewBindings.findChildViewById(rootView, id);
      if (rootHidden == null) {
        break missingId;
      }

      id = R.id.rootLoading;
      ConstraintLayout rootLoading = ViewBindings.findChildViewById(rootView, id);
      if (rootLoading == null) {
        break missingId;
      }

      id = R.id.rootLocation;
      ConstraintLayout rootLocation = ViewBindings.findChildViewById(rootView, id);
      if (rootLocation == null) {
        break missingId;
      }

      id = R.id.rootPremium;
      ConstraintLayout rootPremium = ViewBindings.findChildViewById(rootView, id);
      if (rootPremium == null) {
        break missingId;
      }

      id = R.id.rootPrices;
      ConstraintLayout rootPrices = ViewBindings.findChildViewById(rootView, id);
      if (rootPrices == null) {
        break missingId;
      }

      id = R.id.rootUpdate;
      ConstraintLayout rootUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rootUpdate == null) {
        break missingId;
      }

      // The cast comes after the rootUpdate check, so a root that is not a ConstraintLayout throws
      // ClassCastException only when every earlier lookup succeeded; a missing earlier id is
      // reported first instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups continue after the cast; rootLayout is not used until the constructor call.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tokensButton;
      MaterialButton tokensButton = ViewBindings.findChildViewById(rootView, id);
      if (tokensButton == null) {
        break missingId;
      }

      id = R.id.unlimited;
      TextView unlimited = ViewBindings.findChildViewById(rootView, id);
      if (unlimited == null) {
        break missingId;
      }

      id = R.id.updateAnimation;
      LottieAnimationView updateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (updateAnimation == null) {
        break missingId;
      }

      id = R.id.updateLabel;
      TextView updateLabel = ViewBindings.findChildViewById(rootView, id);
      if (updateLabel == null) {
        break missingId;
      }

      id = R.id.updateSubtitle;
      TextView updateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (updateSubtitle == null) {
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

      // Last required lookup; passing it means every local declared in the block is non-null.
      id = R.id.yearlyPrice;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      // rootLayout is passed twice, as rootView_ and as rootView, so both fields name the same
      // root.
      return new CardFragmentBinding(rootLayout, adButton, adSubtitle, advanced,
          btnClose, btnClosePremium, btnClosePrices, btnContinue, btnEverywhereNo,
          btnEverywhereYes, btnFilters, btnHidden, btnLocation, btnSeePremium, chatLabel,
          chronometer, congratulationsImage, congratulationsLabel, distancePremium, elite,
          emptyCardsAnimation, emptyLabel, emptySubtitle, everywhereAnimation, everywhereLabel,
          everywhereSubtitle, guidelineTop1, hiddenAnimation, hiddenLabel, hiddenSubtitle, incognito,
          leftLabel, lifetime, lifetimeButton, lifetimeDiscount, lifetimePrice, likedAnimation,
          lineLifetime, lineMonthly, lineYearly, loading, loadingLabel, locationLabel,
          locationSubtitle, monthly, monthlyButton, monthlyDiscount, monthlyPrice,
          noLocationAnimation, or, premiumButton, premiumSubtitle, prices, recyclerView, rightLabel,
          rootCongratulations, rootEmpty, rootEverywhere, rootFound, rootHidden, rootLoading,
          rootLocation, rootPremium, rootPrices, rootUpdate, rootLayout, title, tokensButton,
          unlimited, updateAnimation, updateLabel, updateSubtitle, yearly, yearlyButton,
          yearlyDiscount, yearlyPrice);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into package:type/entry form, for example com.alnotra.alnotra:id/yearlyPrice when
    // yearlyPrice was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
