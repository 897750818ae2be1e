/*
 * Holds typed references to the three text views of the selected-image dialog layout, whose root
 * is a LinearLayout. Callers get an instance either from inflate, which inflates the layout and
 * then delegates to bind, or from bind directly on a view that is already inflated. bind looks up
 * each child by id and throws a NullPointerException naming the first id it cannot find, so a
 * constructed binding always has every field set.
 */
package org.cyridex.aiart.presentation.features.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.features.photo.R;

public final class FragmentSelectedImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCamera;

  @NonNull
  public final AppCompatTextView tvGallery;

  @NonNull
  public final AppCompatTextView tvProGallery;

  private FragmentSelectedImageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCamera, @NonNull AppCompatTextView tvGallery,
      @NonNull AppCompatTextView tvProGallery) {
    this.rootView = rootView;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
    this.tvProGallery = tvProGallery;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
     // Returns the same LinearLayout as getRootLayout, typed as View to meet the ViewBinding
     // contract.
     return getRootLayout();
  }

  @NonNull
  public static FragmentSelectedImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectedImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false so the inflater returns the layout
    // root itself; parent is still passed so the root gets layout parameters from it, and
    // attaching is done separately by addView when requested.
    View root = inflater.inflate(R.layout.fragment_selected_image_dialog, parent, false);
    if (attachToParent) {
                    parent.addView(root);
        }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectedImageDialogBinding bind(@NonNull View view) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. id holds the last id
    // tried, so the message names the missing view: when tv_gallery is absent, id stays
    // R.id.tv_gallery.
    missingId: {
      id = R.id.tv_camera;
      AppCompatTextView tvCamera = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      AppCompatTextView tvGallery = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tv_pro_gallery;
      AppCompatTextView tvProGallery = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvProGallery == null) {
        break missingId;
      }

      // The root view itself is cast to LinearLayout, so a layout whose root has another type
      // throws ClassCastException here.
      return new FragmentSelectedImageDialogBinding((LinearLayout) view, tvCamera, tvGallery,
          tvProGallery);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
