/*
 * Binds the parts of a generate button inflated into a caller's parent: a MaterialButton, start
 * and end Guideline views, an icon and two text views. bind looks up all six beneath the given
 * root in a fixed order. The binding is built only when every one is found, and the parent passed
 * to inflate becomes the root.
 */
package org.cyridex.aiart.presentation.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.cyridex.aiart.presentation.uikit.R;

public final class ViewGenerateBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnParent;

  /**
   * Guideline is a ConstraintLayout positioning helper, so these two fields are layout references
   * rather than visible content.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvMainText;

  @NonNull
  public final TextView tvSecondText;

  private ViewGenerateBtnBinding(@NonNull View rootView, @NonNull MaterialButton btnParent,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvMainText,
      @NonNull TextView tvSecondText) {
    this.rootView = rootView;
    this.btnParent = btnParent;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivIcon = ivIcon;
    this.tvMainText = tvMainText;
    this.tvSecondText = tvSecondText;
  }

  @NonNull
  public static ViewGenerateBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order btnParent, guideline_end, guideline_start, ivIcon, tvMainText,
    // tvSecondText, so the end guideline is checked before the start one.
    missingId: {
      id = R.id.btnParent;
      MaterialButton btnParent = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnParent == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvMainText;
      TextView tvMainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      id = R.id.tvSecondText;
      TextView tvSecondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is stored uncast, so any parent view
      // can be the root.
      return new ViewGenerateBtnBinding(rootView, btnParent, guidelineEnd, guidelineStart, ivIcon,
          tvMainText, tvSecondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGenerateBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the layout is attached to it and it is
    // then handed to bind as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches, so the new views end up as
    // descendants of parent.
    inflater.inflate(R.layout.view_generate_btn, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
