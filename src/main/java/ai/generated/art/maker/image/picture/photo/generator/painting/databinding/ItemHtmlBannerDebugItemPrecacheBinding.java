/*
 * Gives typed access to the divider, status text and URL text of one inflated precache item
 * layout. The inflate overloads create the layout and pass its root to bind. bind finds the three
 * children by id in a fixed order and returns a binding only when every one is present; otherwise
 * it throws, naming the id it was looking for when the lookup stopped.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ItemHtmlBannerDebugItemPrecacheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView url;

  private ItemHtmlBannerDebugItemPrecacheBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView status, @NonNull TextView url) {
    this.rootView = rootView;
    this.divider = divider;
    this.status = status;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHtmlBannerDebugItemPrecacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHtmlBannerDebugItemPrecacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_html_banner_debug_item_precache, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; bind receives the inflated root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHtmlBannerDebugItemPrecacheBinding bind(@NonNull View rootView) {
    // The first child view that cannot be found is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set. So if divider exists but
    // status does not, the message names R.id.status and url is never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new ItemHtmlBannerDebugItemPrecacheBinding((ConstraintLayout) rootView, divider, status,
          url);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
