/*
 * Wraps one inflated settings row whose root is a LinearLayout and exposes its slider and four
 * text views as typed final fields. Both inflate overloads end in bind, which finds each child by
 * id and calls the private constructor only after all are found. A missing child stops
 * construction with an exception that names that id, so a built instance has no null fields.
 */
package org.cyridex.aiart.presentation.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import org.cyridex.aiart.presentation.features.settings.R;

public final class ListItemSettingsSliderBinding implements ViewBinding {
  /**
   * Kept private and returned two ways: as a plain View by getRoot and as a LinearLayout by
   * getRootLinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public static ListItemSettingsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is inflated without a parent's layout params and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootLinearLayout();
  }

  @NonNull
  public static ListItemSettingsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so it returns the new row rather than parent and
    // bind gets the right view; parent only supplies layout params. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_settings_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLinearLayout() {
    return rootView;
  }

  private ListItemSettingsSliderBinding(@NonNull LinearLayout rootView, @NonNull Slider slider,
      @NonNull TextView tvCountLeft, @NonNull TextView tvCountRight, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.slider = slider;
    this.tvCountLeft = tvCountLeft;
    this.tvCountRight = tvCountRight;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ListItemSettingsSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order slider, tvCountLeft, tvCountRight, tvDesc, tvTitle, so if both
    // slider and tvTitle are missing the message names the slider id.
    missingId: {
      id = R.id.slider;
      Slider slider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tvCountLeft;
      TextView tvCountLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountLeft == null) {
        break missingId;
      }

      id = R.id.tvCountRight;
      TextView tvCountRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountRight == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ListItemSettingsSliderBinding((LinearLayout) rootView, slider, tvCountLeft,
          tvCountRight, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
