/*
 * Binds the list_item_photo_roll_camera layout: a ConstraintLayout root with a FrameLayout
 * containerLayout, an ImageView ivImage and a TextView tvAddCamera. inflate creates the tree and
 * hands it to bind. bind finds each child by id in a fixed order and either returns a binding that
 * holds all three or throws, naming the first one it could not find. Every field is final and set
 * once in the private constructor.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemPhotoRollCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvAddCamera;

  private ListItemPhotoRollCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull ImageView ivImage,
      @NonNull TextView tvAddCamera) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.ivImage = ivImage;
    this.tvAddCamera = tvAddCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ListItemPhotoRollCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPhotoRollCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the inflated root rather than parent. Adding to parent
    // happens afterwards, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_photo_roll_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPhotoRollCameraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in the order containerLayout, ivImage, tvAddCamera. For example, if only
    // tvAddCamera is absent, the first two succeed and id is left at R.id.tvAddCamera, which is
    // the name reported.
    missingId: {
      id = R.id.containerLayout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvAddCamera;
      TextView tvAddCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCamera == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ListItemPhotoRollCameraBinding((ConstraintLayout) rootView, containerLayout,
          ivImage, tvAddCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
