package org.cyridex.aiart.presentation.features.settings.databinding;

import binding.Cleanable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.cyridex.aiart.presentation.features.settings.SettingsResourceIds;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeNavigationBarView;
import org.cyridex.aiart.presentation.uikit.widget.TitleBarView;

import views.Logger2;

/**
 * View binding for fragment_settings. It requires the settings list, the navigation bar spacer and
 * the title bar under a LinearLayout root.
 */
public final class FragmentSettingsBinding implements Cleanable {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView settingsList;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView settingsList,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.settingsList = settingsList;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.titleBarView = titleBarView;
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
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then optionally added, so bind receives the layout root. A
    // null parent with attachToParent true throws on addView.
    View root = inflater.inflate(SettingsResourceIds.layout.fragment_settings, parent, false);
    if (attachToParent) {
                    parent.addView(root);
        }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found.
    // Reordering the lookups changes which id an error reports.
    missingId: {
      id = SettingsResourceIds.id.settings_list;
      RecyclerView settingsList = (RecyclerView) Logger2.findChildViewById(id, view);
      if (settingsList == null) {
        break missingId;
      }

      id = SettingsResourceIds.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar =
          (SpaceLikeNavigationBarView) Logger2.findChildViewById(id, view);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = SettingsResourceIds.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) Logger2.findChildViewById(id, view);
      if (titleBarView == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout. Any other root type throws ClassCastException here
      // rather than the missing-view exception.
      return new FragmentSettingsBinding((LinearLayout) view, settingsList, spaceLikeNavigationBar,
          titleBarView);
    }
    // Only reached when a lookup returned null. The numeric id becomes its resource name for the
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
