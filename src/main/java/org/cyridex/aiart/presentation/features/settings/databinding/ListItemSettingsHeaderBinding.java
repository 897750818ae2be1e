/*
 * Binds the settings section header layout, whose root is itself a TextView with no child views to
 * look up. bind only null-checks and casts the view, so it does no search by id.
 */
package org.cyridex.aiart.presentation.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.cyridex.aiart.presentation.features.settings.R;

public final class ListItemSettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemSettingsHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
     return getRootLayout();
  }

  @NonNull
  public static ListItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header TextView is inflated without layout parameters from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_settings_header, parent, false);
    if (attachToParent) {
                    parent.addView(root);
        }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsHeaderBinding bind(@NonNull View view) {
    // This explicit guard takes the place of id lookups: a null view throws a NullPointerException
    // with the message rootView. A root that is not a TextView throws ClassCastException at the
    // cast below.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemSettingsHeaderBinding((TextView) view);
  }
}
