/*
 * Binds the onboarding splash item, which pairs a static image with a Lottie animation view.
 * Callers inflate through either overload or pass an already inflated view to bind. On every path
 * bind requires both children to be present and the root to be a ConstraintLayout; otherwise it
 * throws rather than return a partly filled holder.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ListItemOnboardingSplashBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView image;

  /**
   * Lottie animation view found by R.id.progressView; this holder does not start or configure any
   * animation.
   */
  @NonNull public final LottieAnimationView progressView;

  private ListItemOnboardingSplashBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView image,
      @NonNull LottieAnimationView progressView) {
    this.rootView = rootView;
    this.image = image;
    this.progressView = progressView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnboardingSplashBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item view itself; the optional addView then
    // attaches it, and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_onboarding_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingSplashBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Looked up only after image was found; if image is missing, the error names image even when
      // this view is also absent.
      id = R.id.progressView;
      LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new ListItemOnboardingSplashBinding(
          (ConstraintLayout) rootView, image, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
