/*
 * Binds the root ConstraintLayout of R.layout.fragment_html_dynamic_subscription together with its
 * single required child, a FragmentContainerView found by R.id.banner_container. inflate builds
 * the tree and passes it to bind. bind throws if that child is absent and otherwise calls the
 * private constructor.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHtmlDynamicSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView bannerContainer;

  private FragmentHtmlDynamicSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView bannerContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHtmlDynamicSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtmlDynamicSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the returned root is the layout's own view
    // and the parent only supplies layout parameters; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_html_dynamic_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtmlDynamicSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any missing-view failure names banner_container; a root that is not a
    // ConstraintLayout fails instead at the cast below with ClassCastException.
    missingId: {
      id = R.id.banner_container;
      FragmentContainerView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      return new FragmentHtmlDynamicSubscriptionBinding((ConstraintLayout) rootView,
          bannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
