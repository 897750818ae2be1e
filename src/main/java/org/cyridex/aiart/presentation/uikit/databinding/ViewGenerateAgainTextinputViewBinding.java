/*
 * Binds an input row made of an input LinearLayout, an edit image button, a text view for the
 * input and a description text, all inflated into a caller-supplied parent. The parent serves as
 * the binding root. bind resolves the four children beneath it and throws with the first absent
 * id, so every field is non-null once the constructor runs.
 */
package org.cyridex.aiart.presentation.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.R;

public final class ViewGenerateAgainTextinputViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final AppCompatImageButton ivEdit;

  @NonNull
  public final TextView textInput;

  @NonNull
  public final AppCompatTextView tvDesc;

  private ViewGenerateAgainTextinputViewBinding(@NonNull View rootView,
      @NonNull LinearLayout inputLayout, @NonNull AppCompatImageButton ivEdit,
      @NonNull TextView textInput, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.ivEdit = ivEdit;
    this.textInput = textInput;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static ViewGenerateAgainTextinputViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is inputLayout, ivEdit, textInput, tvDesc; if only textInput is missing, the
      // first two lookups succeed and the exception names textInput.
      id = R.id.inputLayout;
      LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageButton ivEdit = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextView textInput = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      // tvDesc is cast to AppCompatTextView, while textInput is only cast to TextView, so the
      // layout must use AppCompatTextView or a subclass for this id.
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ViewGenerateAgainTextinputViewBinding(rootView, inputLayout, ivEdit, textInput,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGenerateAgainTextinputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, then binds against parent so the lookups search the
    // views just added.
    inflater.inflate(R.layout.view_generate_again_textinput_view, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
