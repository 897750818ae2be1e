/*
 * Holds the views of a settings row rooted in a FrameLayout: a SwitchCompat and a title text view.
 * inflate creates the layout and hands it to bind, which resolves both children by id before the
 * constructor runs, so a built instance has no null fields.
 */
package org.cyridex.aiart.presentation.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.features.settings.R;

public final class ListItemSettingsSwitcherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ListItemSettingsSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootFrameLayout();
  }

  @NonNull
  public static ListItemSettingsSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params and the inflated root is what
    // reaches bind; adding to parent happens on the next line and needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_settings_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FrameLayout getRootFrameLayout() {
    return rootView;
  }

  private ListItemSettingsSwitcherBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchCompat switcher, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.switcher = switcher;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ListItemSettingsSwitcherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The switch is checked before the title, and that order decides which id the exception
      // reports when both are absent.
      id = R.id.switcher;
      SwitchCompat switcher = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the bound root to be one, or a ClassCastException is
      // thrown.
      return new ListItemSettingsSwitcherBinding((FrameLayout) rootView, switcher, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
