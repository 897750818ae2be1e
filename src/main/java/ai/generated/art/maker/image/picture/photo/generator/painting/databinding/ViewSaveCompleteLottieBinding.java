/*
 * Gives typed access to a Lottie check animation and a LinearLayout container that the
 * view_save_complete_lottie layout adds directly into a caller-supplied parent. inflate puts the
 * layout's views into parent and then binds parent itself, so getRoot returns the caller's
 * ViewGroup, not a newly created view.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewSaveCompleteLottieBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView checkLottie;

  @NonNull
  public final LinearLayout container;

  private ViewSaveCompleteLottieBinding(@NonNull View rootView,
      @NonNull LottieAnimationView checkLottie, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.checkLottie = checkLottie;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaveCompleteLottieBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with a
    // NullPointerException whose message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent, so no
    // separate addView is needed.
    inflater.inflate(R.layout.view_save_complete_lottie, parent);
    // Binds parent rather than the view returned by inflate, since the children to look up now sit
    // under parent.
    return bind(parent);
  }

  @NonNull
  public static ViewSaveCompleteLottieBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.check_lottie;
      LottieAnimationView checkLottie = ViewBindings.findChildViewById(rootView, id);
      if (checkLottie == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as root here, unlike the
      // home binding.
      return new ViewSaveCompleteLottieBinding(rootView, checkLottie, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
