/*
 * Wraps the view_space_like_statusbar layout and exposes its single Space child as a field.
 * inflate attaches the layout into a parent and binds that parent as the root. bind throws, naming
 * the id, if the space view cannot be found.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSpaceLikeStatusbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space space;

  private ViewSpaceLikeStatusbarBinding(@NonNull View rootView, @NonNull Space space) {
    this.rootView = rootView;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpaceLikeStatusbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, and the parent, not an inflated view, becomes the root returned by
    // getRoot.
    inflater.inflate(R.layout.view_space_like_statusbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSpaceLikeStatusbarBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a failure here always reports R.id.space.
    missingId: {
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new ViewSpaceLikeStatusbarBinding(rootView, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
