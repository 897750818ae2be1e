/*
 * Binds the views of the first onboarding step layout: its title, description, image, two gradient
 * background views and the spacing helpers, all as public final fields. inflate builds
 * R.layout.list_item_onboarding_step_1 and delegates to bind. bind checks eight child ids in a
 * fixed order before it calls the private constructor. A missing child aborts with a
 * NullPointerException rather than producing a partly filled binding.
 */
package org.cyridex.aiart.presentation.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.features.onboarding.R;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

public final class ListItemOnboardingStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgGradientBottom;

  @NonNull
  public final View bgGradientTop;

  @NonNull
  public final TextView description;

  /**
   * A ConstraintLayout Guideline that other views in the layout can be constrained to; it is held
   * here like any other child.
   */
  @NonNull
  public final Guideline guidelineGradientBottom;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final Space spaceTitle;

  @NonNull
  public final TextView title;

  private ListItemOnboardingStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull View bgGradientBottom, @NonNull View bgGradientTop, @NonNull TextView description,
      @NonNull Guideline guidelineGradientBottom, @NonNull ImageView image,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull Space spaceTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgGradientBottom = bgGradientBottom;
    this.bgGradientTop = bgGradientTop;
    this.description = description;
    this.guidelineGradientBottom = guidelineGradientBottom;
    this.image = image;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.spaceTitle = spaceTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root, and the caller is responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnboardingStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation and never by the inflater, so bind always
    // receives the step layout's root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_onboarding_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingStep1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run from bg_gradient_bottom through title. The first absent one breaks to the error
    // path with id naming it, and later ids are never checked.
    missingId: {
      id = R.id.bg_gradient_bottom;
      View bgGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgGradientBottom == null) {
        break missingId;
      }

      id = R.id.bg_gradient_top;
      View bgGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (bgGradientTop == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline_gradient_bottom;
      // Each child takes the type of its variable. If the view found under this id is not a
      // Guideline, the assignment fails with a ClassCastException instead of the missing-view
      // error.
      Guideline guidelineGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineGradientBottom == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.spaceTitle;
      Space spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ListItemOnboardingStep1Binding((ConstraintLayout) rootView, bgGradientBottom,
          bgGradientTop, description, guidelineGradientBottom, image, spaceLikeStatusBar,
          spaceTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
