/*
 * Binds the views of an alert dialog layout rooted in a LinearLayout: a GenerateBtnView continue
 * button plus title and description text views. Callers get an instance from either inflate
 * overload or from bind on an existing view. bind is the one place that resolves the children and
 * reports the first absent one by its resource name.
 */
package org.cyridex.aiart.presentation.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.R;
import org.cyridex.aiart.presentation.uikit.widget.GenerateBtnView;

public final class DialogCustomAlertMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenerateBtnView btnContinue;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DialogCustomAlertMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so no parent layout
    // params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootLinearLayout();
  }

  @NonNull
  public static DialogCustomAlertMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so it returns the inflated root rather than
    // parent and bind receives the right view; attaching is done by addView only when requested.
    View root = inflater.inflate(R.layout.dialog_custom_alert_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLinearLayout() {
    return rootView;
  }

  private DialogCustomAlertMessageBinding(@NonNull LinearLayout rootView,
      @NonNull GenerateBtnView btnContinue, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCustomAlertMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is btnContinue, then tv_desc, then tv_title; the last two ids are snake_case
      // while their fields are camelCase.
      id = R.id.btnContinue;
      GenerateBtnView btnContinue = (GenerateBtnView) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed; rootView must be a LinearLayout for this
      // cast.
      return new DialogCustomAlertMessageBinding((LinearLayout) rootView, btnContinue, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
