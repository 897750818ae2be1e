/*
 * Binds the twenty-one child views of the view_selective_subs_block layout to typed public fields,
 * so callers reach them without lookups by id. inflate attaches the layout's views directly into a
 * caller-supplied parent and then hands that parent to bind, so the parent becomes the binding's
 * root. bind resolves each id in a fixed order and builds an instance only after every lookup
 * succeeds. The first absent view stops the search and is reported by its resource name. Instances
 * never change after construction, and each field holds the view object found in the hierarchy.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ViewSelectiveSubsBlockBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancelAnytime;

  @NonNull
  public final MaterialButton continueBtn;

  /**
   * The free-trial group is this switch plus the card, container, sub text and text fields below,
   * resolved in that order right after continueBtn.
   */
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

  /**
   * privacyPolicy and termsOfUse are plain TextViews; the binding itself attaches no click
   * handling to them.
   */
  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUse;

  /**
   * The weekly and yearly groups mirror each other: card, container, price, radio button, subtitle
   * and title. bind resolves them in that order, weekly first.
   */
  @NonNull
  public final MaterialCardView weeklySubsCard;

  @NonNull
  public final ConstraintLayout weeklySubsContainer;

  @NonNull
  public final TextView weeklySubsPrice;

  @NonNull
  public final MaterialRadioButton weeklySubsRadioBtn;

  @NonNull
  public final TextView weeklySubsSubtitle;

  @NonNull
  public final TextView weeklySubsTitle;

  @NonNull
  public final MaterialCardView yearlySubsCard;

  @NonNull
  public final ConstraintLayout yearlySubsContainer;

  @NonNull
  public final TextView yearlySubsPrice;

  @NonNull
  public final MaterialRadioButton yearlySubsRadioBtn;

  @NonNull
  public final TextView yearlySubsSubtitle;

  @NonNull
  public final TextView yearlySubsTitle;

  /**
   * Private, so instances come only from bind, which passes a value here only after checking that
   * each one is non-null.
   */
  private ViewSelectiveSubsBlockBinding(@NonNull View rootView, @NonNull TextView cancelAnytime,
      @NonNull MaterialButton continueBtn, @NonNull SwitchCompat freeTrialSwitch,
      @NonNull MaterialCardView freeTrialSwitchCard,
      @NonNull ConstraintLayout freeTrialSwitchContainer,
      @NonNull TextView freeTrialSwitchSubText, @NonNull TextView freeTrialSwitchText,
      @NonNull TextView privacyPolicy, @NonNull TextView termsOfUse,
      @NonNull MaterialCardView weeklySubsCard, @NonNull ConstraintLayout weeklySubsContainer,
      @NonNull TextView weeklySubsPrice, @NonNull MaterialRadioButton weeklySubsRadioBtn,
      @NonNull TextView weeklySubsSubtitle, @NonNull TextView weeklySubsTitle,
      @NonNull MaterialCardView yearlySubsCard, @NonNull ConstraintLayout yearlySubsContainer,
      @NonNull TextView yearlySubsPrice, @NonNull MaterialRadioButton yearlySubsRadioBtn,
      @NonNull TextView yearlySubsSubtitle, @NonNull TextView yearlySubsTitle) {
    this.rootView = rootView;
    this.cancelAnytime = cancelAnytime;
    this.continueBtn = continueBtn;
    this.freeTrialSwitch = freeTrialSwitch;
    this.freeTrialSwitchCard = freeTrialSwitchCard;
    this.freeTrialSwitchContainer = freeTrialSwitchContainer;
    this.freeTrialSwitchSubText = freeTrialSwitchSubText;
    this.freeTrialSwitchText = freeTrialSwitchText;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
    this.weeklySubsCard = weeklySubsCard;
    this.weeklySubsContainer = weeklySubsContainer;
    this.weeklySubsPrice = weeklySubsPrice;
    this.weeklySubsRadioBtn = weeklySubsRadioBtn;
    this.weeklySubsSubtitle = weeklySubsSubtitle;
    this.weeklySubsTitle = weeklySubsTitle;
    this.yearlySubsCard = yearlySubsCard;
    this.yearlySubsContainer = yearlySubsContainer;
    this.yearlySubsPrice = yearlySubsPrice;
    this.yearlySubsRadioBtn = yearlySubsRadioBtn;
    this.yearlySubsSubtitle = yearlySubsSubtitle;
    this.yearlySubsTitle = yearlySubsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent ViewGroup itself, so it may also hold views that did not
    // come from this layout.
    return rootView;
  }

  /**
   * Each call inflates a fresh copy of the layout into parent, so calling it twice on the same
   * parent adds the views twice.
   */
  @NonNull
  public static ViewSelectiveSubsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check fails fast with the message
    // "parent" before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is ignored
    // because bind searches from parent.
    inflater.inflate(R.layout.view_selective_subs_block, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSelectiveSubsBlockBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below the block. Only a run in
    // which every check passes reaches the return.
    missingId: {
      id = R.id.cancel_anytime;
      // Each lookup is checked before the next one starts, so the error always reports the
      // earliest missing id in this order, not every missing id.
      TextView cancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnytime == null) {
        break missingId;
      }

      // For example, if cancel_anytime is found but continueBtn is not, id equals R.id.continueBtn
      // at the break, and the message names continueBtn even if later views are also absent.
      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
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

      id = R.id.weeklySubsRadioBtn;
      MaterialRadioButton weeklySubsRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsRadioBtn == null) {
        break missingId;
      }

      id = R.id.weeklySubsSubtitle;
      TextView weeklySubsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsSubtitle == null) {
        break missingId;
      }

      id = R.id.weeklySubsTitle;
      TextView weeklySubsTitle = ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsTitle == null) {
        break missingId;
      }

      // The yearly lookups come last, so a layout missing both a weekly and a yearly view reports
      // the weekly one.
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

      id = R.id.yearlySubsRadioBtn;
      MaterialRadioButton yearlySubsRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsRadioBtn == null) {
        break missingId;
      }

      id = R.id.yearlySubsSubtitle;
      TextView yearlySubsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsSubtitle == null) {
        break missingId;
      }

      id = R.id.yearlySubsTitle;
      TextView yearlySubsTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsTitle == null) {
        break missingId;
      }

      // All twenty-one locals are non-null at this point, which matches the @NonNull fields.
      // Callers never receive a partially filled binding.
      return new ViewSelectiveSubsBlockBinding(rootView, cancelAnytime, continueBtn, freeTrialSwitch,
          freeTrialSwitchCard, freeTrialSwitchContainer, freeTrialSwitchSubText, freeTrialSwitchText,
          privacyPolicy, termsOfUse, weeklySubsCard, weeklySubsContainer, weeklySubsPrice,
          weeklySubsRadioBtn, weeklySubsSubtitle, weeklySubsTitle, yearlySubsCard,
          yearlySubsContainer, yearlySubsPrice, yearlySubsRadioBtn, yearlySubsSubtitle,
          yearlySubsTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in the form package:type/entry, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException built from the resource name, not
    // as a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
