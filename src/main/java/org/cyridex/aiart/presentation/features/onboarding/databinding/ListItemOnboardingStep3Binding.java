/*
 * Binds the third onboarding step, a smaller layout with only a title, description, image and
 * status-bar spacer. inflate builds R.layout.list_item_onboarding_step_3 and hands the root to
 * bind. bind resolves four children and then builds the binding; a missing child ends in a
 * NullPointerException that names it.
 */
package org.cyridex.aiart.presentation.features.onboarding.databinding;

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

import org.cyridex.aiart.presentation.features.onboarding.R;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

public final class ListItemOnboardingStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Typed as AppCompatImageView, unlike the ImageView fields of steps 1 and 2. A plain ImageView
   * under this id makes bind fail with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TextView title;

  private ListItemOnboardingStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull AppCompatImageView image,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnboardingStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps bind working on the layout root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.list_item_onboarding_step_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingStep3Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order description, image, space_like_status_bar, title. id tracks the
    // current lookup, so the error names the first gap.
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

      // The root itself is not looked up but cast, so it must be a ConstraintLayout.
      return new ListItemOnboardingStep3Binding((ConstraintLayout) rootView, description, image,
          spaceLikeStatusBar, title);
    }
    // Reached only through a break, so id always holds an id that was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
