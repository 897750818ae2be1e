/*
 * Binds the list_item_avatars_pack_in_progress layout, exposing a background panel view and three
 * TextViews for the pack name, remaining time and time. inflate builds the tree from the layout
 * resource and hands it to bind, which resolves the four children in order and builds the holder
 * only when all exist. A missing child ends the process with a NullPointerException carrying that
 * child's resource name.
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

public final class ListItemAvatarsPackInProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View bgPanel;

  @NonNull
  public final TextView tvPackName;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvTime;

  private ListItemAvatarsPackInProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgPanel, @NonNull TextView tvPackName, @NonNull TextView tvRemainingTime,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bgPanel = bgPanel;
    this.tvPackName = tvPackName;
    this.tvRemainingTime = tvRemainingTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAvatarsPackInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAvatarsPackInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the view is added to it below. Because
    // parent.addView is called directly, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_avatars_pack_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAvatarsPackInProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is bgPanel, tvPackName, tvRemainingTime, tvTime. The first null breaks out with
    // id still set to that child, so later children are not searched.
    missingId: {
      id = R.id.bgPanel;
      View bgPanel = ViewBindings.findChildViewById(rootView, id);
      if (bgPanel == null) {
        break missingId;
      }

      id = R.id.tvPackName;
      TextView tvPackName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackName == null) {
        break missingId;
      }

      id = R.id.tvRemainingTime;
      TextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ListItemAvatarsPackInProgressBinding((ConstraintLayout) rootView, bgPanel,
          tvPackName, tvRemainingTime, tvTime);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
