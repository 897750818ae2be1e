/*
 * Binds the first onboarding step page and exposes six children: a gradient background view, its
 * guideline, the image, a status-bar spacer view, the title and the description. bind checks them
 * in a fixed order, bg_gradient first and title last, and throws on the first one the layout
 * lacks, naming it by resource name. The result holds references only; it sets no text, images or
 * constraints.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

public final class ListItemOnboardingStep1Binding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final View bgGradient;

  @NonNull public final TextView description;

  /**
   * Guideline is a ConstraintLayout helper that is itself a view, so bind looks it up and requires
   * it in the same way as the visible children.
   */
  @NonNull public final Guideline guidelineGradient;

  @NonNull public final ImageView image;

  /**
   * Only the reference is stored; this holder calls nothing on it.
   */
  @NonNull public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull public final TextView title;

  private ListItemOnboardingStep1Binding(
      @NonNull ConstraintLayout rootView,
      @NonNull View bgGradient,
      @NonNull TextView description,
      @NonNull Guideline guidelineGradient,
      @NonNull ImageView image,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgGradient = bgGradient;
    this.description = description;
    this.guidelineGradient = guidelineGradient;
    this.image = image;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnboardingStep1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates list_item_onboarding_step_1 with the parent supplying layout params; attaching is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_onboarding_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingStep1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Resource ids here use underscores (bg_gradient, guideline_gradient, space_like_status_bar)
      // while the fields are camelCase, so renaming an id in the layout changes the R constant
      // this line reads.
      id = R.id.bg_gradient;
      View bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline_gradient;
      Guideline guidelineGradient = ViewBindings.findChildViewById(rootView, id);
      if (guidelineGradient == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six children were found; the root is cast to ConstraintLayout here,
      // after the lookups.
      return new ListItemOnboardingStep1Binding(
          (ConstraintLayout) rootView,
          bgGradient,
          description,
          guidelineGradient,
          image,
          spaceLikeStatusBar,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
