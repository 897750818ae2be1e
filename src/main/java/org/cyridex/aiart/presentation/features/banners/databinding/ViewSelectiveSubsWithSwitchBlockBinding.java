/*
 * Holds typed references to the views of a subscription block that pairs weekly and yearly cards
 * with a free-trial switch, plus three Space views, two cancel texts and legal text views, for
 * callers that fill in and react to them. inflate places the layout's views directly into a
 * caller's parent and then calls bind on that parent; bind can also be used alone on any view that
 * already contains them. bind searches for each required id in a fixed sequence and builds the
 * binding through the private constructor only when all twenty-six are present. Otherwise it
 * throws a NullPointerException naming the first missing id, and no field is reassigned after
 * construction.
 */
package org.cyridex.aiart.presentation.features.banners.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import org.cyridex.aiart.presentation.features.banners.R;

/**
 * Shares many ids with ViewSelectiveSubsBlockBinding, such as continueBtn and weeklySubsCard, but
 * requires a different set, so a layout that binds with one class need not bind with the other.
 */
public final class ViewSelectiveSubsWithSwitchBlockBinding implements ViewBinding {
  /**
   * The view passed to bind; when built through inflate it is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final SwitchCompat freeTrialSwitch;

  @NonNull
  public final MaterialCardView freeTrialSwitchCard;

  @NonNull
  public final ConstraintLayout freeTrialSwitchContainer;

  @NonNull
  public final TextView freeTrialSwitchSubText;

  @NonNull
  public final TextView freeTrialSwitchText;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * The three Space fields are typed android.widget.Space, so bind succeeds only if the layout
   * uses that class for these ids.
   */
  @NonNull
  public final Space spaceAfterCard;

  @NonNull
  public final Space spaceAfterFreeTrialSwitch;

  @NonNull
  public final Space spaceOffer;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView termsOfUseAndPrivacyPolicy;

  /**
   * Both the top and bottom cancel texts are required ids, so a layout keeping only one of them
   * fails in bind.
   */
  @NonNull
  public final TextView tvCancelAnyTimeBottom;

  @NonNull
  public final TextView tvCancelAnyTimeTop;

  @NonNull
  public final MaterialCardView weeklySubsCard;

  @NonNull
  public final ConstraintLayout weeklySubsContainer;

  @NonNull
  public final TextView weeklySubsPrice;

  @NonNull
  public final TextView weeklySubsPriceInWeek;

  @NonNull
  public final MaterialRadioButton weeklySubsRadioBtn;

  @NonNull
  public final TextView weeklySubsTitle;

  @NonNull
  public final MaterialCardView yearlySubsCard;

  @NonNull
  public final ConstraintLayout yearlySubsContainer;

  @NonNull
  public final TextView yearlySubsPrice;

  /**
   * Unlike weeklySubsPriceInWeek, this is declared AppCompatTextView, so the layout view under
   * yearlySubsPriceInWeek must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView yearlySubsPriceInWeek;

  @NonNull
  public final MaterialRadioButton yearlySubsRadioBtn;

  /**
   * Same requirement as yearlySubsPriceInWeek: a plain TextView in the layout under this id would
   * raise a ClassCastException when bind assigns it.
   */
  @NonNull
  public final AppCompatTextView yearlySubsTitle;

  /**
   * Parameter order mirrors the field order and must match the call in bind argument for argument;
   * with many TextView and Space parameters of equal type, a swap compiles silently.
   */
  private ViewSelectiveSubsWithSwitchBlockBinding(@NonNull View rootView,
      @NonNull MaterialButton continueBtn, @NonNull SwitchCompat freeTrialSwitch,
      @NonNull MaterialCardView freeTrialSwitchCard,
      @NonNull ConstraintLayout freeTrialSwitchContainer,
      @NonNull TextView freeTrialSwitchSubText, @NonNull TextView freeTrialSwitchText,
      @NonNull TextView privacyPolicy, @NonNull Space spaceAfterCard,
      @NonNull Space spaceAfterFreeTrialSwitch, @NonNull Space spaceOffer,
      @NonNull TextView termsOfUse, @NonNull TextView termsOfUseAndPrivacyPolicy,
      @NonNull TextView tvCancelAnyTimeBottom, @NonNull TextView tvCancelAnyTimeTop,
      @NonNull MaterialCardView weeklySubsCard, @NonNull ConstraintLayout weeklySubsContainer,
      @NonNull TextView weeklySubsPrice, @NonNull TextView weeklySubsPriceInWeek,
      @NonNull MaterialRadioButton weeklySubsRadioBtn, @NonNull TextView weeklySubsTitle,
      @NonNull MaterialCardView yearlySubsCard, @NonNull ConstraintLayout yearlySubsContainer,
      @NonNull TextView yearlySubsPrice, @NonNull AppCompatTextView yearlySubsPriceInWeek,
      @NonNull MaterialRadioButton yearlySubsRadioBtn, @NonNull AppCompatTextView yearlySubsTitle) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.freeTrialSwitch = freeTrialSwitch;
    this.freeTrialSwitchCard = freeTrialSwitchCard;
    this.freeTrialSwitchContainer = freeTrialSwitchContainer;
    this.freeTrialSwitchSubText = freeTrialSwitchSubText;
    this.freeTrialSwitchText = freeTrialSwitchText;
    this.privacyPolicy = privacyPolicy;
    this.spaceAfterCard = spaceAfterCard;
    this.spaceAfterFreeTrialSwitch = spaceAfterFreeTrialSwitch;
    this.spaceOffer = spaceOffer;
    this.termsOfUse = termsOfUse;
    this.termsOfUseAndPrivacyPolicy = termsOfUseAndPrivacyPolicy;
    this.tvCancelAnyTimeBottom = tvCancelAnyTimeBottom;
    this.tvCancelAnyTimeTop = tvCancelAnyTimeTop;
    this.weeklySubsCard = weeklySubsCard;
    this.weeklySubsContainer = weeklySubsContainer;
    this.weeklySubsPrice = weeklySubsPrice;
    this.weeklySubsPriceInWeek = weeklySubsPriceInWeek;
    this.weeklySubsRadioBtn = weeklySubsRadioBtn;
    this.weeklySubsTitle = weeklySubsTitle;
    this.yearlySubsCard = yearlySubsCard;
    this.yearlySubsContainer = yearlySubsContainer;
    this.yearlySubsPrice = yearlySubsPrice;
    this.yearlySubsPriceInWeek = yearlySubsPriceInWeek;
    this.yearlySubsRadioBtn = yearlySubsRadioBtn;
    this.yearlySubsTitle = yearlySubsTitle;
  }

  /**
   * Returns the view given to bind, which after inflate is a container the binding does not own.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches only beneath rootView and creates no views; the returned object is the only holder of
   * the found references.
   */
  @NonNull
  public static ViewSelectiveSubsWithSwitchBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is updated before every search, so when a break leaves this block it carries the failing
    // id to the message code after it; a successful run leaves through the return instead.
    missingId: {
      // Search order fixes the reported id: with both spaceOffer and yearlySubsTitle absent, the
      // exception names spaceOffer because it is checked earlier.
      id = R.id.continueBtn;
      // A null from ViewBindings.findChildViewById means no view with this id exists under rootView. The result is cast to
      // the declared type, so a layout change of view class breaks binding at runtime.
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      // One null stops all later searches, so no binding with some fields unset can be built.
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitch;
      SwitchCompat freeTrialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitch == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitchCard;
      MaterialCardView freeTrialSwitchCard = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitchCard == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitchContainer;
      ConstraintLayout freeTrialSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitchContainer == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitchSubText;
      TextView freeTrialSwitchSubText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitchSubText == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitchText;
      TextView freeTrialSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitchText == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      // Space views are bound like the rest, and their absence fails binding just as a missing
      // button would.
      id = R.id.spaceAfterCard;
      Space spaceAfterCard = ViewBindings.findChildViewById(rootView, id);
      if (spaceAfterCard == null) {
        break missingId;
      }

      id = R.id.spaceAfterFreeTrialSwitch;
      Space spaceAfterFreeTrialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (spaceAfterFreeTrialSwitch == null) {
        break missingId;
      }

      id = R.id.spaceOffer;
      Space spaceOffer = ViewBindings.findChildViewById(rootView, id);
      if (spaceOffer == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.terms_of_use_and_privacy_policy;
      TextView termsOfUseAndPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseAndPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvCancelAnyTimeBottom;
      TextView tvCancelAnyTimeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnyTimeBottom == null) {
        break missingId;
      }

      id = R.id.tvCancelAnyTimeTop;
      TextView tvCancelAnyTimeTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnyTimeTop == null) {
        break missingId;
      }

      id = R.id.weeklySubsCard;
      MaterialCardView weeklySubsCard = ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsCard == null) {
        break missingId;
      }

      id = R.id.weeklySubsContainer;
      ConstraintLayout weeklySubsContainer = ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsContainer == null) {
        break missingId;
      }

      id = R.id.weeklySubsPrice;
      TextView weeklySubsPrice = ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsPrice == null) {
        break missingId;
      }

      id = R.id.weeklySubsPriceInWeek;
      TextView weeklySubsPriceInWeek = ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsPriceInWeek == null) {
        break missingId;
      }

      id = R.id.weeklySubsRadioBtn;
      MaterialRadioButton weeklySubsRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsRadioBtn == null) {
        break missingId;
      }

      id = R.id.weeklySubsTitle;
      TextView weeklySubsTitle = ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsTitle == null) {
        break missingId;
      }

      id = R.id.yearlySubsCard;
      MaterialCardView yearlySubsCard = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsCard == null) {
        break missingId;
      }

      id = R.id.yearlySubsContainer;
      ConstraintLayout yearlySubsContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsContainer == null) {
        break missingId;
      }

      id = R.id.yearlySubsPrice;
      TextView yearlySubsPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsPrice == null) {
        break missingId;
      }

      // Type inference takes AppCompatTextView from the variable, so the runtime cast checks for
      // that class here rather than for TextView.
      id = R.id.yearlySubsPriceInWeek;
      AppCompatTextView yearlySubsPriceInWeek = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsPriceInWeek == null) {
        break missingId;
      }

      id = R.id.yearlySubsRadioBtn;
      MaterialRadioButton yearlySubsRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsRadioBtn == null) {
        break missingId;
      }

      id = R.id.yearlySubsTitle;
      AppCompatTextView yearlySubsTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsTitle == null) {
        break missingId;
      }

      // Reached only once all lookups found a view, so the constructor receives no null.
      return new ViewSelectiveSubsWithSwitchBlockBinding(rootView, continueBtn, freeTrialSwitch,
          freeTrialSwitchCard, freeTrialSwitchContainer, freeTrialSwitchSubText,
          freeTrialSwitchText, privacyPolicy, spaceAfterCard, spaceAfterFreeTrialSwitch, spaceOffer,
          termsOfUse, termsOfUseAndPrivacyPolicy, tvCancelAnyTimeBottom, tvCancelAnyTimeTop,
          weeklySubsCard, weeklySubsContainer, weeklySubsPrice, weeklySubsPriceInWeek,
          weeklySubsRadioBtn, weeklySubsTitle, yearlySubsCard, yearlySubsContainer, yearlySubsPrice,
          yearlySubsPriceInWeek, yearlySubsRadioBtn, yearlySubsTitle);
    }
    // getResourceName returns the id's full resource name, for example ending in
    // :id/tvCancelAnyTimeTop when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and that name with concat, so the failure shows which
    // layout id has to be present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Produces a binding rooted at parent, suited to layouts whose views are meant to become
   * children of that parent directly.
   */
  @NonNull
  public static ViewSelectiveSubsWithSwitchBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only a compile-time hint, so this check makes a null parent throw with the
    // message parent before any inflation work.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to the two-argument inflate attaches the new views to parent, so
    // they exist under parent when bind runs next.
    inflater.inflate(R.layout.view_selective_subs_with_switch_block, parent);
    // bind searches all of parent, so views with the same ids already in parent can be found
    // before the newly added ones.
    return bind(parent);
  }
}
