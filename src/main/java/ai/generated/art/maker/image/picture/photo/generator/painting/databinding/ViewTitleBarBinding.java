/*
 * Binds the view_title_bar layout's two image buttons, a plain View divider, a Space and a text
 * view to typed fields. It follows the same flow as the other bindings: inflate attaches the
 * layout into a parent and uses that parent as the root. bind looks up action, back, divider,
 * space and title in that order and throws on the first missing id.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTitleBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton action;

  @NonNull
  public final AppCompatImageButton back;

  /**
   * Typed only as View, so any view class carrying R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Same R.id.space constant that ViewSpaceLikeStatusbarBinding looks up. Each lookup is scoped
   * only by rootView, not by layout.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView title;

  private ViewTitleBarBinding(@NonNull View rootView, @NonNull AppCompatImageButton action,
      @NonNull AppCompatImageButton back, @NonNull View divider, @NonNull Space space,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.back = back;
    this.divider = divider;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check gives a clear "parent" failure before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent. The return value is dropped because bind starts from parent.
    inflater.inflate(R.layout.view_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action;
      AppCompatImageButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five locals are non-null here, so every @NonNull field is satisfied.
      return new ViewTitleBarBinding(rootView, action, back, divider, space, title);
    }
    // Reached only through a break, with id naming the first view in lookup order that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
