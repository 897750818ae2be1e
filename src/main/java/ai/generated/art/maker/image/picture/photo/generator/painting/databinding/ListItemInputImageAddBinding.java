/*
 * Binds the list_item_input_image_add layout, exposing a FrameLayout container, a divider view and
 * an ImageView. inflate creates the tree and delegates to bind, which searches for the three
 * children in that order under the root. It stops at the first absent one with a
 * NullPointerException naming it.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemInputImageAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivImage;

  private ListItemInputImageAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull View divider, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInputImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInputImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens below. Because
    // parent.addView is called directly, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_input_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInputImageAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id names exactly the child
    // whose search returned null.
    missingId: {
      id = R.id.containerLayout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ListItemInputImageAddBinding((ConstraintLayout) rootView, containerLayout, divider,
          ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
