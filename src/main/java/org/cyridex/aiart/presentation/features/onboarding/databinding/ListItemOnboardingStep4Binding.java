/*
 * Binds the fourth onboarding step: a Lottie animation view, a status-bar spacer, a LinearLayout
 * container, a title and a progress text. inflate builds R.layout.list_item_onboarding_step_4 and
 * passes the root to bind. bind looks up five children in order and constructs the binding only
 * when all of them are present. The first missing child is reported by resource name in a
 * NullPointerException.
 */
package org.cyridex.aiart.presentation.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.cyridex.aiart.presentation.features.onboarding.R;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

public final class ListItemOnboardingStep4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library. The binding only holds it; nothing here starts
   * or configures the animation.
   */
  @NonNull
  public final LottieAnimationView checkLottie;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  /**
   * Held as a LinearLayout, so the view under text_loading_container must be one, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout textLoadingContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvProgress;

  private ListItemOnboardingStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView checkLottie,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull LinearLayout textLoadingContainer, @NonNull TextView title,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.checkLottie = checkLottie;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.textLoadingContainer = textLoadingContainer;
    this.title = title;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnboardingStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below does, so bind gets the step root
    // either way. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_onboarding_step_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingStep4Binding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order check_lottie, space_like_status_bar, text_loading_container, title,
    // tv_progress. For example, if only tv_progress is missing, the first four succeed and the
    // message names tv_progress.
    missingId: {
      id = R.id.check_lottie;
      LottieAnimationView checkLottie = ViewBindings.findChildViewById(rootView, id);
      if (checkLottie == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.text_loading_container;
      LinearLayout textLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ListItemOnboardingStep4Binding((ConstraintLayout) rootView, checkLottie,
          spaceLikeStatusBar, textLoadingContainer, title, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
