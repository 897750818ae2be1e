/*
 * Binds R.layout.fragment_inspire: a root ConstraintLayout holding an animation view and a
 * RecyclerView, which bind looks up in that order. Both inflate methods feed the inflated root
 * into bind. bind returns a binding only when both children exist and otherwise throws, naming the
 * first missing ID.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentInspireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final RecyclerView rvInspires;

  private FragmentInspireBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView progressView, @NonNull RecyclerView rvInspires) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.rvInspires = rvInspires;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching happens below
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_inspire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspireBinding bind(@NonNull View rootView) {
    int id;
    // progressView is checked first, so if both views are missing the exception names
    // progressView, not rvInspires.
    missingId: {
      id = R.id.progressView;
      LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rvInspires;
      RecyclerView rvInspires = ViewBindings.findChildViewById(rootView, id);
      if (rvInspires == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentInspireBinding((ConstraintLayout) rootView, progressView, rvInspires);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
