package org.cyridex.aiart.presentation.features.settings.databinding;

import binding.Cleanable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import org.cyridex.aiart.presentation.features.settings.SettingsResourceIds;

import views.Logger2;

/**
 * Binding for list_item_settings_list. It needs container, tvDesc, tvSelect and tvTitle under a
 * LinearLayout root.
 */
public final class ListItemSettingsListBinding implements Cleanable {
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
     return getRootLayout();
  }

  @NonNull
  public static ListItemSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind sees the item's root view. Attaching needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(SettingsResourceIds.layout.list_item_settings_list, parent, false);
    if (attachToParent) {
                    parent.addView(root);
        }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsListBinding bind(@NonNull View view) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing child.
    // The check order fixes which one is reported.
    missingId: {
      id = SettingsResourceIds.id.container;
      FrameLayout container = (FrameLayout) Logger2.findChildViewById(id, view);
      if (container == null) {
        break missingId;
      }

      id = SettingsResourceIds.id.tvDesc;
      TextView tvDesc = (TextView) Logger2.findChildViewById(id, view);
      if (tvDesc == null) {
        break missingId;
      }

      id = SettingsResourceIds.id.tvSelect;
      // tvSelect is cast to AppCompatTextView, unlike the plain TextView fields. A plain TextView
      // under this id throws ClassCastException.
      AppCompatTextView tvSelect = (AppCompatTextView) Logger2.findChildViewById(id, view);
      if (tvSelect == null) {
        break missingId;
      }

      id = SettingsResourceIds.id.tvTitle;
      TextView tvTitle = (TextView) Logger2.findChildViewById(id, view);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ListItemSettingsListBinding((LinearLayout) view, container, tvDesc, tvSelect,
          tvTitle);
    }
    // Turns the missing view's numeric id into its resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
