/*
 * Binds the list_item_settings_slider layout: a ConstraintLayout root holding a Material Slider
 * and four TextViews, tvCountLeft, tvCountRight, tvDesc and tvTitle. The inflate overloads build
 * the tree and send it to bind. bind finds the five children one by one in that fixed order and
 * keeps all the references in final fields. If any child is absent, no binding is built and a
 * NullPointerException names the first missing id.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

public final class ListItemSettingsSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.slider, the first of the five lookups.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvCountLeft;

  @NonNull
  public final TextView tvCountRight;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ListItemSettingsSliderBinding(@NonNull ConstraintLayout rootView, @NonNull Slider slider,
      @NonNull TextView tvCountLeft, @NonNull TextView tvCountRight, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.slider = slider;
    this.tvCountLeft = tvCountLeft;
    this.tvCountRight = tvCountRight;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false during inflation so inflate returns the root itself. The optional addView
   * afterwards requires a non-null parent.
   */
  @NonNull
  public static ListItemSettingsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_settings_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsSliderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order is slider, tvCountLeft, tvCountRight, tvDesc, tvTitle. For example, if tvDesc and
    // tvTitle are both missing, the first three are found, the block exits at tvDesc, and only
    // R.id.tvDesc is named.
    missingId: {
      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tvCountLeft;
      TextView tvCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLeft == null) {
        break missingId;
      }

      id = R.id.tvCountRight;
      TextView tvCountRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCountRight == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five children were found. The cast then requires the root to be a ConstraintLayout, or
      // it throws ClassCastException.
      return new ListItemSettingsSliderBinding((ConstraintLayout) rootView, slider, tvCountLeft,
          tvCountRight, tvDesc, tvTitle);
    }
    // getResourceName converts whichever id the block stopped on into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
