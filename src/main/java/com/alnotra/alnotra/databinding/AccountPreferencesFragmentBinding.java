/*
 * Binds the views of the account preferences layout to typed, final fields, so callers reach each
 * widget without looking it up by id. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Either way, bind looks up every
 * required id under the root. It builds the binding only when all lookups succeed, and otherwise
 * throws naming the first id it could not find. The finished object holds no state beyond these
 * view references, and getRoot hands back the root that was bound.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public final class AccountPreferencesFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires. It refers to
   * the same object as rootViewPreferences.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advanced;

  /**
   * The age, height, lookingFor and orientation rows each bind four fields: a Button container, an
   * ImageView icon and two TextViews for label and subtitle. A change to one row's widgets in the
   * layout usually means the matching change in the other three.
   */
  @NonNull
  public final Button ageContainer;

  @NonNull
  public final ImageView ageIcon;

  @NonNull
  public final TextView ageLabel;

  @NonNull
  public final TextView ageSubtitle;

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

  /**
   * Guideline is a ConstraintLayout helper object, yet it is still found by id like the other
   * views. A missing guideline id therefore fails bind just as a missing widget would.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Button heightContainer;

  @NonNull
  public final ImageView heightIcon;

  @NonNull
  public final TextView heightLabel;

  @NonNull
  public final TextView heightSubtitle;

  @NonNull
  public final TextView incognito;

  @NonNull
  public final TextView lifetime;

  /**
   * The monthly, yearly and lifetime groups each bind a ConstraintLayout button, a label TextView,
   * discount and price TextViews, and a plain View line.
   */
  @NonNull
  public final ConstraintLayout lifetimeButton;

  @NonNull
  public final TextView lifetimeDiscount;

  @NonNull
  public final TextView lifetimePrice;

  /**
   * Typed as plain View, so bind accepts any view class under this id. Only the existence of the
   * id is checked.
   */
  @NonNull
  public final View lineLifetime;

  @NonNull
  public final View lineMonthly;

  @NonNull
  public final View lineYearly;

  @NonNull
  public final Button lookingForContainer;

  @NonNull
  public final ImageView lookingForIcon;

  @NonNull
  public final TextView lookingForLabel;

  @NonNull
  public final TextView lookingForSubtitle;

  @NonNull
  public final TextView monthly;

  @NonNull
  public final ConstraintLayout monthlyButton;

  @NonNull
  public final TextView monthlyDiscount;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final Button orientationContainer;

  @NonNull
  public final ImageView orientationIcon;

  @NonNull
  public final TextView orientationLabel;

  @NonNull
  public final TextView orientationSubtitle;

  @NonNull
  public final TextView premiumLabel;

  @NonNull
  public final TextView prices;

  @NonNull
  public final TextView pricesSubtitle;

  /**
   * Looked up by id like any child, so it is a separate view nested under the root, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout rootPrices;

  /**
   * Not looked up. bind assigns it by casting the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootViewPreferences;

  @NonNull
  public final ScrollView scrollPreferences;

  /**
   * The four MaterialSwitch fields expose checked state and listeners to the caller. Nothing in
   * this class reads or sets that state.
   */
  @NonNull
  public final MaterialSwitch switchDistance;

  @NonNull
  public final MaterialSwitch switchEverywhere;

  @NonNull
  public final MaterialSwitch switchHide;

  @NonNull
  public final MaterialSwitch switchOnline;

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
   * Parameter order must match the argument order in bind's return statement exactly. Many
   * neighbouring parameters share the type TextView, so swapping two of them would still compile
   * and would silently bind the wrong widgets.
   */
  private AccountPreferencesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advanced, @NonNull Button ageContainer, @NonNull ImageView ageIcon,
      @NonNull TextView ageLabel, @NonNull TextView ageSubtitle, @NonNull MaterialButton back,
      @NonNull ImageView btnClosePrices, @NonNull MaterialButton btnContinue,
      @NonNull TextView distancePremium, @NonNull TextView elite, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Button heightContainer,
      @NonNull ImageView heightIcon, @NonNull TextView heightLabel,
      @NonNull TextView heightSubtitle, @NonNull TextView incognito, @NonNull TextView lifetime,
      @NonNull ConstraintLayout lifetimeButton, @NonNull TextView lifetimeDiscount,
      @NonNull TextView lifetimePrice, @NonNull View lineLifetime, @NonNull View lineMonthly,
      @NonNull View lineYearly, @NonNull Button lookingForContainer,
      @NonNull ImageView lookingForIcon, @NonNull TextView lookingForLabel,
      @NonNull TextView lookingForSubtitle, @NonNull TextView monthly,
      @NonNull ConstraintLayout monthlyButton, @NonNull TextView monthlyDiscount,
      @NonNull TextView monthlyPrice, @NonNull Button orientationContainer,
      @NonNull ImageView orientationIcon, @NonNull TextView orientationLabel,
      @NonNull TextView orientationSubtitle, @NonNull TextView premiumLabel, @NonNull TextView prices,
      @NonNull TextView pricesSubtitle, @NonNull ConstraintLayout rootPrices,
      @NonNull ConstraintLayout rootViewPreferences, @NonNull ScrollView scrollPreferences,
      @NonNull MaterialSwitch switchDistance, @NonNull MaterialSwitch switchEverywhere,
      @NonNull MaterialSwitch switchHide, @NonNull MaterialSwitch switchOnline,
      @NonNull TextView title, @NonNull LinearLayout topBar, @NonNull TextView unlimited,
      @NonNull TextView yearly, @NonNull ConstraintLayout yearlyButton,
      @NonNull TextView yearlyDiscount, @NonNull TextView yearlyPrice) {
    // Plain reference assignments with no null checks. Null-safety rests entirely on bind having
    // rejected missing views before calling here.
    this.rootView = rootView;
    this.advanced = advanced;
    this.ageContainer = ageContainer;
    this.ageIcon = ageIcon;
    this.ageLabel = ageLabel;
    this.ageSubtitle = ageSubtitle;
    this.back = back;
    this.btnClosePrices = btnClosePrices;
    this.btnContinue = btnContinue;
    this.distancePremium = distancePremium;
    this.elite = elite;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.heightContainer = heightContainer;
    this.heightIcon = heightIcon;
    this.heightLabel = heightLabel;
    this.heightSubtitle = heightSubtitle;
    this.incognito = incognito;
    this.lifetime = lifetime;
    this.lifetimeButton = lifetimeButton;
    this.lifetimeDiscount = lifetimeDiscount;
    this.lifetimePrice = lifetimePrice;
    this.lineLifetime = lineLifetime;
    this.lineMonthly = lineMonthly;
    this.lineYearly = lineYearly;
    this.lookingForContainer = lookingForContainer;
    this.lookingForIcon = lookingForIcon;
    this.lookingForLabel = lookingForLabel;
    this.lookingForSubtitle = lookingForSubtitle;
    this.monthly = monthly;
    this.monthlyButton = monthlyButton;
    this.monthlyDiscount = monthlyDiscount;
    this.monthlyPrice = monthlyPrice;
    this.orientationContainer = orientationContainer;
    this.orientationIcon = orientationIcon;
    this.orientationLabel = orientationLabel;
    this.orientationSubtitle = orientationSubtitle;
    this.premiumLabel = premiumLabel;
    this.prices = prices;
    this.pricesSubtitle = pricesSubtitle;
    this.rootPrices = rootPrices;
    this.rootViewPreferences = rootViewPreferences;
    this.scrollPreferences = scrollPreferences;
    this.switchDistance = switchDistance;
    this.switchEverywhere = switchEverywhere;
    this.switchHide = switchHide;
    this.switchOnline = switchOnline;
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
    // Returns the root given to bind. When the binding came from inflate, that root is the freshly
    // inflated layout and not the parent group.
    return rootView;
  }

  @NonNull
  public static AccountPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no ViewGroup against which to build layout params for
    // the layout's root element. Its layout_ attributes are then not applied until the caller adds
    // the view to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the inflated layout, and bind would then
    // search the wrong view. The parent is still passed, so the root's layout params are generated
    // for it.
    View root = inflater.inflate(R.layout.account_preferences_fragment, parent, false);
    // Attaching is done by hand after inflating, so root stays the layout's own top view. If
    // attachToParent is true while parent is null, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated layout goes through the same id checks as a view bound directly. An inflate
    // call therefore throws if the layout resource lacks any required id.
    return bind(root);
  }

  @NonNull
  public static AccountPreferencesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // throw below. At that point id still holds the id of the lookup that failed.
    missingId: {
      // Lookups run in field order and stop at the first null. If both ageIcon and title were
      // missing, only ageIcon's id reaches the exception message, because the break happens before
      // title is searched.
      id = R.id.advanced;
      // findChildViewById is generic, so its result is cast to the declared variable type. If a
      // view with this id exists but has an incompatible class, the assignment throws
      // ClassCastException rather than taking the missing-id path.
      TextView advanced = ViewBindings.findChildViewById(rootView, id);
      if (advanced == null) {
        break missingId;
      }

      id = R.id.ageContainer;
      Button ageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageContainer == null) {
        break missingId;
      }

      id = R.id.ageIcon;
      ImageView ageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ageIcon == null) {
        break missingId;
      }

      id = R.id.ageLabel;
      TextView ageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageLabel == null) {
        break missingId;
      }

      id = R.id.ageSubtitle;
      TextView ageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ageSubtitle == null) {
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

      id = R.id.heightContainer;
      Button heightContainer = ViewBindings.findChildViewById(rootView, id);
      if (heightContainer == null) {
        break missingId;
      }

      id = R.id.heightIcon;
      ImageView heightIcon = ViewBindings.findChildViewById(rootView, id);
      if (heightIcon == null) {
        break missingId;
      }

      id = R.id.heightLabel;
      TextView heightLabel = ViewBindings.findChildViewById(rootView, id);
      if (heightLabel == null) {
        break missingId;
      }

      id = R.id.heightSubtitle;
      TextView heightSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (heightSubtitle == null) {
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

      id = R.id.lookingForContainer;
      Button lookingForContainer = ViewBindings.findChildViewById(rootView, id);
      if (lookingForContainer == null) {
        break missingId;
      }

      id = R.id.lookingForIcon;
      ImageView lookingForIcon = ViewBindings.findChildViewById(rootView, id);
      if (lookingForIcon == null) {
        break missingId;
      }

      id = R.id.lookingForLabel;
      TextView lookingForLabel = ViewBindings.findChildViewById(rootView, id);
      if (lookingForLabel == null) {
        break missingId;
      }

      id = R.id.lookingForSubtitle;
      TextView lookingForSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lookingForSubtitle == null) {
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

      id = R.id.orientationContainer;
      Button orientationContainer = ViewBindings.findChildViewById(rootView, id);
      if (orientationContainer == null) {
        break missingId;
      }

      id = R.id.orientationIcon;
      ImageView orientationIcon = ViewBindings.findChildViewById(rootView, id);
      if (orientationIcon == null) {
        break missingId;
      }

      id = R.id.orientationLabel;
      TextView orientationLabel = ViewBindings.findChildViewById(rootView, id);
      if (orientationLabel == null) {
        break missingId;
      }

      id = R.id.orientationSubtitle;
      TextView orientationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (orientationSubtitle == null) {
        break missingId;
      }

      id = R.id.premiumLabel;
      TextView premiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (premiumLabel == null) {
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

      id = R.id.rootPrices;
      ConstraintLayout rootPrices = ViewBindings.findChildViewById(rootView, id);
      if (rootPrices == null) {
        break missingId;
      }

      // This step has no id check and no break, since the root is always present. The cast throws
      // ClassCastException if the bound root is not a ConstraintLayout.
      ConstraintLayout rootViewPreferences = (ConstraintLayout) rootView;

      // The lookups resume after the root cast. id is not reassigned by that cast, so a failure
      // here still reports this view's id.
      id = R.id.scrollPreferences;
      ScrollView scrollPreferences = ViewBindings.findChildViewById(rootView, id);
      if (scrollPreferences == null) {
        break missingId;
      }

      id = R.id.switchDistance;
      MaterialSwitch switchDistance = ViewBindings.findChildViewById(rootView, id);
      if (switchDistance == null) {
        break missingId;
      }

      id = R.id.switchEverywhere;
      MaterialSwitch switchEverywhere = ViewBindings.findChildViewById(rootView, id);
      if (switchEverywhere == null) {
        break missingId;
      }

      id = R.id.switchHide;
      MaterialSwitch switchHide = ViewBindings.findChildViewById(rootView, id);
      if (switchHide == null) {
        break missingId;
      }

      id = R.id.switchOnline;
      MaterialSwitch switchOnline = ViewBindings.findChildViewById(rootView, id);
      if (switchOnline == null) {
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

      // Reached only when all fifty-three lookups have returned non-null. The root is cast again
      // for the rootView parameter; it is the same object passed as rootViewPreferences.
      return new AccountPreferencesFragmentBinding((ConstraintLayout) rootView, advanced,
          ageContainer, ageIcon, ageLabel, ageSubtitle, back, btnClosePrices, btnContinue,
          distancePremium, elite, guidelineLeft, guidelineRight, heightContainer, heightIcon,
          heightLabel, heightSubtitle, incognito, lifetime, lifetimeButton, lifetimeDiscount,
          lifetimePrice, lineLifetime, lineMonthly, lineYearly, lookingForContainer, lookingForIcon,
          lookingForLabel, lookingForSubtitle, monthly, monthlyButton, monthlyDiscount,
          monthlyPrice, orientationContainer, orientationIcon, orientationLabel,
          orientationSubtitle, premiumLabel, prices, pricesSubtitle, rootPrices,
          rootViewPreferences, scrollPreferences, switchDistance, switchEverywhere, switchHide,
          switchOnline, title, topBar, unlimited, yearly, yearlyButton, yearlyDiscount,
          yearlyPrice);
    }
    // getResourceName gives the fully qualified name, for example
    // "com.alnotra.alnotra:id/advanced" when the first lookup fails. The id always comes
    // from R, so it resolves to a name here.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing instead of returning null, so callers never hold a
    // partially filled binding. The message is the fixed prefix followed by the resolved resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
