/*
 * Wraps the layout_space_status_bar layout, whose root is itself a Space, so there are no children
 * to look up.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutSpaceStatusBarBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  @NonNull
  public final Space space;

  private LayoutSpaceStatusBarBinding(@NonNull Space rootView, @NonNull Space space) {
    this.rootView = rootView;
    this.space = space;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpaceStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpaceStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below. Because
    // parent.addView is called directly, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_space_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpaceStatusBarBinding bind(@NonNull View rootView) {
    // An explicit null check is needed here, since no child lookup exists that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the space field are the same object; a root that is not a Space fails this cast
    // with ClassCastException.
    Space space = (Space) rootView;

    return new LayoutSpaceStatusBarBinding((Space) rootView, space);
  }
}
