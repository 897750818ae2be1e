/*
 * Binds a text input block inflated into a caller's parent: a TextInputLayout with its
 * TextInputEditText, the FrameLayout around them, a clear button, several text views and a
 * bottom_barrier view. The parent is the binding root. bind resolves nine children beneath it in a
 * fixed order and builds the instance only when all are found; otherwise it throws with the
 * resource name of the first gap. Because the root is kept as a plain View, bind works on any view
 * that contains these ids.
 */
package org.cyridex.aiart.presentation.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import org.cyridex.aiart.presentation.uikit.R;

public final class ViewGenerateTextInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so callers get no widget-specific API from it, and its lookup below does
   * no cast.
   */
  @NonNull
  public final View bottomBarrier;

  @NonNull
  public final TextInputEditText editTextInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final FrameLayout inputLayoutContainer;

  @NonNull
  public final AppCompatImageButton ivClear;

  @NonNull
  public final TextView tvShadowText;

  @NonNull
  public final TextView tvStylePrompt;

  @NonNull
  public final MaterialTextView tvTextInput;

  @NonNull
  public final TextView tvTextLength;

  private ViewGenerateTextInputBinding(@NonNull View rootView, @NonNull View bottomBarrier,
      @NonNull TextInputEditText editTextInput, @NonNull TextInputLayout inputLayout,
      @NonNull FrameLayout inputLayoutContainer, @NonNull AppCompatImageButton ivClear,
      @NonNull TextView tvShadowText, @NonNull TextView tvStylePrompt,
      @NonNull MaterialTextView tvTextInput, @NonNull TextView tvTextLength) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.editTextInput = editTextInput;
    this.inputLayout = inputLayout;
    this.inputLayoutContainer = inputLayoutContainer;
    this.ivClear = ivClear;
    this.tvShadowText = tvShadowText;
    this.tvStylePrompt = tvStylePrompt;
    this.tvTextInput = tvTextInput;
    this.tvTextLength = tvTextLength;
  }

  @NonNull
  public static ViewGenerateTextInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_barrier;
      // The only lookup without a cast, so a view of any type with this id passes.
      View bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      // The remaining lookups cast to specific types, so a view with a matching id but another
      // class throws ClassCastException instead of the missing-id exception.
      id = R.id.editTextInput;
      TextInputEditText editTextInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputLayoutContainer;
      FrameLayout inputLayoutContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutContainer == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageButton ivClear = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tvShadowText;
      TextView tvShadowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShadowText == null) {
        break missingId;
      }

      // This id is snake_case while most neighbouring ids are camelCase; renaming it in the layout
      // means changing this reference too.
      id = R.id.tv_style_prompt;
      TextView tvStylePrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStylePrompt == null) {
        break missingId;
      }

      id = R.id.tvTextInput;
      MaterialTextView tvTextInput = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextInput == null) {
        break missingId;
      }

      id = R.id.tvTextLength;
      TextView tvTextLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextLength == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups broke out, so every field passed here is
      // non-null.
      return new ViewGenerateTextInputBinding(rootView, bottomBarrier, editTextInput, inputLayout,
          inputLayoutContainer, ivClear, tvShadowText, tvStylePrompt, tvTextInput, tvTextLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGenerateTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it becomes the root that getRoot returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent, then binds parent, so the fields point at views that now sit
    // inside parent.
    inflater.inflate(R.layout.view_generate_text_input, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
