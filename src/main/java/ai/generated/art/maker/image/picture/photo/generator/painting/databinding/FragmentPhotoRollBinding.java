/*
 * Builds a typed holder for the fragment_photo_roll layout. The inflate overloads produce the root
 * view and pass it to bind. Bind requires four children, among them a RecyclerView and a
 * MaterialButton, before calling the private constructor with the root cast to ConstraintLayout. A
 * missing child raises an exception naming its resource instead of yielding a binding with a null
 * field.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.cyridex.aiart.app.view.widget.CropImageControl;
import org.cyridex.aiart.presentation.uikit.widget.TitleBarView;

public final class FragmentPhotoRollBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CropImageControl cropImageControl;

  @NonNull
  public final RecyclerView rvPhotoRoll;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * Invoked only by bind, once all four views have passed their null checks.
   */
  private FragmentPhotoRollBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull CropImageControl cropImageControl,
      @NonNull RecyclerView rvPhotoRoll, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cropImageControl = cropImageControl;
    this.rvPhotoRoll = rvPhotoRoll;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoRollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to resolve the root's layout params; attachToRoot is false so the
    // returned view is the layout root itself.
    View root = inflater.inflate(R.layout.fragment_photo_roll, parent, false);
    // A null parent combined with attachToParent true cannot be attached here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoRollBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still set to the ID
    // being searched.
    missingId: {
      // The first missing view in this order is the one named in the exception.
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cropImageControl;
      CropImageControl cropImageControl = ViewBindings.findChildViewById(rootView, id);
      if (cropImageControl == null) {
        break missingId;
      }

      id = R.id.rvPhotoRoll;
      RecyclerView rvPhotoRoll = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoRoll == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Reached only if every lookup returned a view. The cast fails with ClassCastException when
      // the root is not a ConstraintLayout.
      return new FragmentPhotoRollBinding((ConstraintLayout) rootView, btnNext, cropImageControl,
          rvPhotoRoll, titleBarView);
    }
    // Converts the failing ID into its resource name so the error identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
