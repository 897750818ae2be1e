/*
 * Binds the settings screen layout: a LinearLayout root holding a RecyclerView for the settings
 * list, a navigation-bar spacer view and a title bar. inflate inflates the layout without
 * attaching it, adds it to the parent when asked, and hands the root to bind. bind resolves the
 * three children by id in order and throws a NullPointerException naming the first missing one.
 */
package org.cyridex.aiart.presentation.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.features.settings.R;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeNavigationBarView;
import org.cyridex.aiart.presentation.uikit.widget.TitleBarView;

public final class FragmentSettingsBinding implements ViewBinding {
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
     // Returns the LinearLayout root typed as View, as the ViewBinding interface requires.
     return getRootLayout();
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from the
    // parent, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
                    parent.addView(root);
        }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view) {
    int id;
    // Each break leaves the block with id set to the lookup that failed. The only way past the
    // block without a break is the return after a successful construction, so any code reached
    // after the block always means a missing view.
    missingId: {
      id = R.id.settings_list;
      RecyclerView settingsList = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar =
          (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(view, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(view, id);
      if (titleBarView == null) {
        break missingId;
      }

      // The constructor is private, so bind is the only way to build a binding, and bind passes
      // only views it has checked for null.
      return new FragmentSettingsBinding((LinearLayout) view, settingsList, spaceLikeNavigationBar,
          titleBarView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
