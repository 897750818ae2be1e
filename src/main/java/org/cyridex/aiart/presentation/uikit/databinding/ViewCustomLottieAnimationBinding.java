/*
 * Binds a Lottie animation view, a LinearLayout container and a main text view, all inflated
 * directly into a required parent. The parent becomes the binding root, and bind looks each child
 * up beneath it. bind can also be called on an existing view that already holds these ids.
 */
package org.cyridex.aiart.presentation.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.cyridex.aiart.presentation.uikit.R;

public final class ViewCustomLottieAnimationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView checkLottie;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvMainText;

  private ViewCustomLottieAnimationBinding(@NonNull View rootView,
      @NonNull LottieAnimationView checkLottie, @NonNull LinearLayout container,
      @NonNull TextView tvMainText) {
    this.rootView = rootView;
    this.checkLottie = checkLottie;
    this.container = container;
    this.tvMainText = tvMainText;
  }

  @NonNull
  public static ViewCustomLottieAnimationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in the order check_lottie, container, tvMainText, and the first absent id
      // is the one reported.
      id = R.id.check_lottie;
      LottieAnimationView checkLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (checkLottie == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvMainText;
      TextView tvMainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view holding these children can
      // serve as the root.
      return new ViewCustomLottieAnimationBinding(rootView, checkLottie, container, tvMainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCustomLottieAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and it becomes the root; null is
    // rejected with a message naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_custom_lottie_animation, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
