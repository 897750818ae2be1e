/*
 * Binds the third onboarding step page: description, image, status-bar spacer and title, without
 * the gradient or guideline of the first two steps. bind fetches the four children in that order,
 * stops at the first missing one, and on success wraps them with the root cast to
 * ConstraintLayout. The holder keeps references only, so filling in the page is left to the
 * caller.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

public final class ListItemOnboardingStep3Binding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView description;

  /**
   * Typed as AppCompatImageView here, whereas steps one and two bind their image as a plain
   * ImageView; bind's typed lookup assigns the view under R.id.image to this type, so that layout
   * element must be an AppCompatImageView or a subclass.
   */
  @NonNull public final AppCompatImageView image;

  @NonNull public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull public final TextView title;

  private ListItemOnboardingStep3Binding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView description,
      @NonNull AppCompatImageView image,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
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
  public static ListItemOnboardingStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnboardingStep3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it;
    // otherwise the parent is used only for layout params.
    View root = inflater.inflate(R.layout.list_item_onboarding_step_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingStep3Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The id space_like_status_bar has the same name as in steps one and two; each binding
      // resolves it within its own root, so the same id in separate layouts does not clash.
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

      return new ListItemOnboardingStep3Binding(
          (ConstraintLayout) rootView, description, image, spaceLikeStatusBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
