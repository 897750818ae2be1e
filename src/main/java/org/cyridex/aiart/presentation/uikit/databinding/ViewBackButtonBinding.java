/*
 * Binds a back-button layout that is inflated straight into a caller's parent, so the binding's
 * root is that parent rather than a view of its own. inflate attaches the layout's contents to the
 * parent, and bind then looks up ivBtn beneath it.
 */
package org.cyridex.aiart.presentation.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.R;

public final class ViewBackButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBtn;

  private ViewBackButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView ivBtn) {
    this.rootView = rootView;
    this.ivBtn = ivBtn;
  }

  @NonNull
  public static ViewBackButtonBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the thrown message can only name ivBtn.
    missingId: {
      id = R.id.ivBtn;
      AppCompatImageView ivBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      return new ViewBackButtonBinding(rootView, ivBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches, so the inflated children sit under
    // parent and bind is given parent.
    inflater.inflate(R.layout.view_back_button, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
