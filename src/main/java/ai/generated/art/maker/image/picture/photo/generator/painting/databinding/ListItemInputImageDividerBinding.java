/*
 * Inflates or wraps the divider list-item layout and exposes its single containerLayout child as a
 * typed field. Both inflate overloads end in bind, which does the one child lookup and then either
 * builds the holder or throws an exception naming the missing id.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemInputImageDividerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * FrameLayout, so the layout's top element must be a FrameLayout.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final View containerLayout;

  private ListItemInputImageDividerBinding(
      @NonNull FrameLayout rootView, @NonNull View containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInputImageDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInputImageDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout params from
    // it without adding the view; attaching is done by the next line, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_input_image_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInputImageDividerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.containerLayout;
      View containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      return new ListItemInputImageDividerBinding((FrameLayout) rootView, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
