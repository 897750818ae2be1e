/*
 * Wraps one inflated subscription block, holding direct references to its text views, cards,
 * containers, two radio buttons, a switch and a continue button, so callers skip repeated id
 * lookups. Control enters through inflate, which adds the layout's views under a given parent and
 * passes that parent to bind, or through bind directly on a view that already holds them. bind
 * resolves each required id in a fixed order and passes them to the private constructor only if
 * all twenty-one are found. The first id that is missing ends binding with a NullPointerException
 * naming it, and the stored fields are final and never change afterwards.
 */
package org.cyridex.aiart.presentation.features.banners.databinding;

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

import org.cyridex.aiart.presentation.features.banners.R;

/**
 * Instances come only from bind, since the constructor is private, so a live binding guarantees
 * every field points at a view that was found.
 */
public final class ViewSelectiveSubsBlockBinding implements ViewBinding {
  /**
   * The view that bind searched; after inflate this is the parent ViewGroup, not a view created by
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancelAnytime;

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

  @NonNull
  public final TextView termsOfUse;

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
   * Many parameters share the type TextView, so the argument order in bind must match this list
   * exactly; a swap still compiles but would wire, say, weeklySubsPrice to the title view.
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

  /**
   * Returns whatever view was handed to bind, so code that detaches or measures the root acts on
   * the caller's parent when inflate was used.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up views only below rootView; it inflates nothing and keeps no reference except in the
   * returned binding.
   */
  @NonNull
  public static ViewSelectiveSubsBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup stores its id in id before searching, so on a break id holds exactly the id that
    // failed, and the return at the block's end is skipped only on that path.
    missingId: {
      // Lookup order decides which id is reported: if cancel_anytime and terms_of_use are both
      // absent, the message names cancel_anytime.
      id = R.id.cancel_anytime;
      // ViewBindings.findChildViewById is used as a typed lookup under rootView. A null result means the id was not found,
      // and the cast target must match the view's real class in the layout or the assignment fails
      // at runtime.
      TextView cancelAnytime = ViewBindings.findChildViewById(rootView, id);
      // A null here stops the remaining lookups, so no partly filled binding is ever built.
      if (cancelAnytime == null) {
        break missingId;
      }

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

      // Reached only when all lookups succeeded, so no constructor argument can be null here.
      return new ViewSelectiveSubsBlockBinding(rootView, cancelAnytime, continueBtn,
          freeTrialSwitch, freeTrialSwitchCard, freeTrialSwitchContainer, freeTrialSwitchSubText,
          freeTrialSwitchText, privacyPolicy, termsOfUse, weeklySubsCard, weeklySubsContainer,
          weeklySubsPrice, weeklySubsRadioBtn, weeklySubsSubtitle, weeklySubsTitle, yearlySubsCard,
          yearlySubsContainer, yearlySubsPrice, yearlySubsRadioBtn, yearlySubsSubtitle,
          yearlySubsTitle);
    }
    // getResourceName gives the full package:type/entry form, so for a missing weeklySubsPrice the
    // text ends in :id/weeklySubsPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers get no compile-time prompt to handle a
    // layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds a binding whose root is parent itself, so it suits a layout whose views are meant to
   * sit directly in that parent.
   */
  @NonNull
  public static ViewSelectiveSubsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so this explicit test makes a null parent
    // fail before inflation with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent, which is
    // why bind can then find them beneath parent.
    inflater.inflate(R.layout.view_selective_subs_block, parent);
    // bind searches all of parent, so views with the same ids already present in parent can be
    // found instead of the newly added ones.
    return bind(parent);
  }
}
