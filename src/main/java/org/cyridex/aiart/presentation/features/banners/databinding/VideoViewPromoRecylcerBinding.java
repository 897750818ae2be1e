/*
 * Binds the video promo layout's RecyclerView and touch view to typed fields. The binding has no
 * root of its own: inflate adds the layout's views straight into the caller's parent and then
 * calls bind on that parent. The parent therefore becomes the root, and both id lookups search its
 * subtree. bind returns a binding only when both ids resolve; otherwise it throws and names the
 * first id that is missing.
 */
package org.cyridex.aiart.presentation.features.banners.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.features.banners.R;

public final class VideoViewPromoRecylcerBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View viewTouch;

  private VideoViewPromoRecylcerBinding(@NonNull android.view.View rootView,
      @NonNull RecyclerView rv, @NonNull View viewTouch) {
    this.rootView = rootView;
    this.rv = rv;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewPromoRecylcerBinding bind(@NonNull android.view.View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the return, so id still holds the
    // missing view's id when the error is built.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.viewTouch;
      View viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      return new VideoViewPromoRecylcerBinding((android.view.View) rootView, rv, viewTouch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoViewPromoRecylcerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is rejected before inflating because it receives the inflated views and is the
    // view that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.video_view_promo_recylcer, parent);
    return bind(parent);
  }
}
