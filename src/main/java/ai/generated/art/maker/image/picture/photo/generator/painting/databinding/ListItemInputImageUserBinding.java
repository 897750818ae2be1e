/*
 * Binds the user input-image item, whose layout holds four required children: a container, a
 * selector container, the image and a clear icon. bind looks them up one by one in that order and
 * stops at the first one missing, so if a layout change drops or renames any of them, every bind
 * call on that layout throws.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemInputImageUserBinding implements ViewBinding {
  /**
   * Root view; bind casts the incoming view to ConstraintLayout, so a layout whose top element is
   * another type fails with ClassCastException even after all four lookups succeed.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final View containerLayout;

  @NonNull public final ConstraintLayout containerSelector;

  @NonNull public final AppCompatImageView image;

  @NonNull public final ImageView ivClear;

  private ListItemInputImageUserBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View containerLayout,
      @NonNull ConstraintLayout containerSelector,
      @NonNull AppCompatImageView image,
      @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.containerSelector = containerSelector;
    this.image = image;
    this.ivClear = ivClear;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInputImageUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInputImageUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the explicit addView below is what attaches the
    // view, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_input_image_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInputImageUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.containerLayout;
      View containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // Each step resets id before its lookup, so if containerSelector is missing the exception
      // names containerSelector, and image and ivClear are never searched for.
      id = R.id.containerSelector;
      ConstraintLayout containerSelector = ViewBindings.findChildViewById(rootView, id);
      if (containerSelector == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ListItemInputImageUserBinding(
          (ConstraintLayout) rootView, containerLayout, containerSelector, image, ivClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
