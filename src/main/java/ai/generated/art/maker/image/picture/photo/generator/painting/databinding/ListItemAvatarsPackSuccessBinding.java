/*
 * Binds the list_item_avatars_pack_success layout: a background panel, four shaped image views, a
 * count label and a pack name label. bind resolves all seven children against the given root in
 * declaration order. The private constructor stores them only after every lookup succeeds, so each
 * public field is non-null. inflate adds loading the layout resource and optional attaching on top
 * of bind.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ListItemAvatarsPackSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgPanel;

  /**
   * image1 to image4 are four separate fields, each looked up and required on its own by bind.
   */
  @NonNull
  public final ShapeableImageView image1;

  @NonNull
  public final ShapeableImageView image2;

  @NonNull
  public final ShapeableImageView image3;

  @NonNull
  public final ShapeableImageView image4;

  @NonNull
  public final TextView tvCountAvatars;

  @NonNull
  public final TextView tvPackName;

  private ListItemAvatarsPackSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgPanel, @NonNull ShapeableImageView image1, @NonNull ShapeableImageView image2,
      @NonNull ShapeableImageView image3, @NonNull ShapeableImageView image4,
      @NonNull TextView tvCountAvatars, @NonNull TextView tvPackName) {
    this.rootView = rootView;
    this.bgPanel = bgPanel;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.tvCountAvatars = tvCountAvatars;
    this.tvPackName = tvPackName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAvatarsPackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAvatarsPackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done below. Because
    // parent.addView is called directly, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_avatars_pack_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAvatarsPackSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only image3 is absent, image1 and image2 are found, then the search for
    // R.id.image3 gives null. The break skips image4, tvCountAvatars and tvPackName, and the
    // exception names image3.
    missingId: {
      id = R.id.bgPanel;
      View bgPanel = ViewBindings.findChildViewById(rootView, id);
      if (bgPanel == null) {
        break missingId;
      }

      id = R.id.image1;
      ShapeableImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ShapeableImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ShapeableImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ShapeableImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.tvCountAvatars;
      TextView tvCountAvatars = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAvatars == null) {
        break missingId;
      }

      id = R.id.tvPackName;
      TextView tvPackName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new ListItemAvatarsPackSuccessBinding((ConstraintLayout) rootView, bgPanel, image1,
          image2, image3, image4, tvCountAvatars, tvPackName);
    }
    // getResourceName yields the full resource name of the id that failed, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
