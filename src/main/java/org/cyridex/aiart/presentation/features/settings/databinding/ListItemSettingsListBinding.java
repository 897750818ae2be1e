/*
 * Binds a settings row that offers a choice: a LinearLayout root with a FrameLayout container,
 * title and description text views, and an AppCompatTextView named tvSelect. inflate inflates the
 * row unattached, adds it to parent when attachToParent is true, and passes it to bind. bind
 * resolves container, tvDesc, tvSelect and tvTitle in that order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package org.cyridex.aiart.presentation.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.features.settings.R;

public final class ListItemSettingsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final TextView tvTitle;

  private ListItemSettingsListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView tvDesc,
      @NonNull AppCompatTextView tvSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tvDesc = tvDesc;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
     // Returns the LinearLayout root typed as View for the ViewBinding interface.
     return getRootLayout();
  }

  @NonNull
  public static ListItemSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because attachToRoot is false; the addView
    // call below does the attaching, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_settings_list, parent, false);
    if (attachToParent) {
                    parent.addView(root);
        }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsListBinding bind(@NonNull View view) {
    int id;
    // Lookups follow field order, not layout order. If both tvDesc and tvTitle are absent, the
    // exception names tvDesc because it is checked first.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      AppCompatTextView tvSelect = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is cast to LinearLayout and stored as
      // rootView, which getRoot and getRootLayout both return.
      return new ListItemSettingsListBinding((LinearLayout) view, container, tvDesc, tvSelect,
          tvTitle);
    }
    // The numeric id is converted to its resource name so the message shows a readable identifier
    // rather than a raw integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
