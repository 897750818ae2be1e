/*
 * Inflates or wraps the item_inspire_favorites_prompt_pager layout and exposes its TabLayout and
 * ViewPager2 children as final fields. Both inflate overloads end in bind, which looks up each
 * required child by id and builds the holder only when all are found; otherwise it throws with the
 * missing view's resource name. getRoot returns the ConstraintLayout that the lookups ran against.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ItemInspireFavoritesPromptPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout indicatorView;

  @NonNull
  public final ViewPager2 pager;

  private ItemInspireFavoritesPromptPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout indicatorView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspireFavoritesPromptPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspireFavoritesPromptPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are resolved, and attaching happens separately
    // below. Because parent.addView is called directly, attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_inspire_favorites_prompt_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspireFavoritesPromptPagerBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last looked-up id, so if indicatorView is missing the message names
    // indicatorView and pager is never searched.
    missingId: {
      id = R.id.indicatorView;
      TabLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ItemInspireFavoritesPromptPagerBinding((ConstraintLayout) rootView, indicatorView,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
