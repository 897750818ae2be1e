/*
 * Binds the language row of the settings list: a LinearLayout root with an icon, a title and a
 * tvType text view. inflate creates the row without attaching it, adds it to parent when asked,
 * and delegates to bind. bind resolves icon, title and tvType in that order and throws a
 * NullPointerException naming the first id that is missing.
 */
package org.cyridex.aiart.presentation.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.features.settings.R;

public final class ListItemSettingsLangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvType;

  private ListItemSettingsLangBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView title, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.tvType = tvType;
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
  public static ListItemSettingsLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the row directly. When attachment is asked for, it happens through
    // addView, so the inflater returns the row root rather than the parent.
    View root = inflater.inflate(R.layout.list_item_settings_lang, parent, false);
    if (attachToParent) {
                    parent.addView(root);
        }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsLangBinding bind(@NonNull View view) {
    int id;
    // All failed lookups exit here with id left at the failing resource, which the code after the
    // block turns into a name for the exception message. If icon and title exist but tvType does
    // not, the message names tvType.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root is cast to LinearLayout and becomes
      // rootView.
      return new ListItemSettingsLangBinding((LinearLayout) view, icon, title, tvType);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
