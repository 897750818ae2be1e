/*
 * Binds the view_subscription_banner_card layout's two text views, two AppCompat image views and
 * one Lottie animation view to typed fields. inflate adds the layout's views to a caller-supplied
 * parent and passes that parent to bind as the root. bind looks up the five ids in a fixed order
 * and throws, naming the first one not found, so a binding exists only when all five views are
 * present.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewSubscriptionBannerCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bannerDescription;

  @NonNull
  public final AppCompatImageView bannerIconEnd;

  @NonNull
  public final AppCompatImageView bannerIconStart;

  @NonNull
  public final TextView bannerTitle;

  /**
   * Comes from the Lottie library. This binding only holds the reference and neither starts nor
   * configures the animation.
   */
  @NonNull
  public final LottieAnimationView mailLottieView;

  private ViewSubscriptionBannerCardBinding(@NonNull View rootView,
      @NonNull TextView bannerDescription, @NonNull AppCompatImageView bannerIconEnd,
      @NonNull AppCompatImageView bannerIconStart, @NonNull TextView bannerTitle,
      @NonNull LottieAnimationView mailLottieView) {
    this.rootView = rootView;
    this.bannerDescription = bannerDescription;
    this.bannerIconEnd = bannerIconEnd;
    this.bannerIconStart = bannerIconStart;
    this.bannerTitle = bannerTitle;
    this.mailLottieView = mailLottieView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this explicit check fails early with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent. The returned view is unused because bind searches from
    // parent.
    inflater.inflate(R.layout.view_subscription_banner_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubscriptionBannerCardBinding bind(@NonNull View rootView) {
    int id;
    // Example: if banner_description and banner_icon_end exist but banner_icon_start does not, the
    // break leaves id at R.id.banner_icon_start, and the message names it even when banner_title
    // is also missing.
    missingId: {
      id = R.id.banner_description;
      TextView bannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (bannerDescription == null) {
        break missingId;
      }

      id = R.id.banner_icon_end;
      AppCompatImageView bannerIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (bannerIconEnd == null) {
        break missingId;
      }

      id = R.id.banner_icon_start;
      AppCompatImageView bannerIconStart = ViewBindings.findChildViewById(rootView, id);
      if (bannerIconStart == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.mail_lottie_view;
      LottieAnimationView mailLottieView = ViewBindings.findChildViewById(rootView, id);
      if (mailLottieView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ViewSubscriptionBannerCardBinding(rootView, bannerDescription, bannerIconEnd,
          bannerIconStart, bannerTitle, mailLottieView);
    }
    // Reached only through a break. id still holds the first missing view's id, and
    // getResourceName formats it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
