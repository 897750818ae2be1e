/*
 * Binds the fragment_avatars_pack_grid layout, whose ConstraintLayout root holds a back button, a
 * save-all button, a custom Lottie view, a scroll view, a RecyclerView, a status-bar spacer, info
 * and copy image views, and six text views. inflate builds the tree and passes it to bind, which
 * searches fourteen children in a fixed order and throws, naming the first that is absent. Unlike
 * the other fields, contentContainer is not searched for: it is the root itself, so the object
 * exposes the same view through both getRoot and that field.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.cyridex.aiart.presentation.uikit.widget.CustomLottieAnimationView;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

public final class FragmentAvatarsPackGridBinding implements ViewBinding {
  /**
   * Holds the same object as contentContainer; bind passes the cast root for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnSaveAll;

  /**
   * Not a separate child view: bind sets it from the root, so any change made through it affects
   * the root, since they are one object.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final CustomLottieAnimationView customAnimationView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageButton ivRequestCodeCopy;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvPackAvatars;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TextView tvEstimatedTimeTitle;

  @NonNull
  public final TextView tvEstimatedTimeValue;

  @NonNull
  public final TextView tvInfoText;

  @NonNull
  public final TextView tvPackName;

  @NonNull
  public final TextView tvRequestCodeTitle;

  @NonNull
  public final TextView tvRequestCodeValue;

  /**
   * Private; the sixteen parameters are filled only by bind, with the first and fourth both
   * receiving the root.
   */
  private FragmentAvatarsPackGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull MaterialButton btnSaveAll,
      @NonNull ConstraintLayout contentContainer,
      @NonNull CustomLottieAnimationView customAnimationView, @NonNull ImageView ivInfo,
      @NonNull ImageButton ivRequestCodeCopy, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvPackAvatars, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TextView tvEstimatedTimeTitle, @NonNull TextView tvEstimatedTimeValue,
      @NonNull TextView tvInfoText, @NonNull TextView tvPackName,
      @NonNull TextView tvRequestCodeTitle, @NonNull TextView tvRequestCodeValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSaveAll = btnSaveAll;
    this.contentContainer = contentContainer;
    this.customAnimationView = customAnimationView;
    this.ivInfo = ivInfo;
    this.ivRequestCodeCopy = ivRequestCodeCopy;
    this.nestedScrollView = nestedScrollView;
    this.rvPackAvatars = rvPackAvatars;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.tvEstimatedTimeTitle = tvEstimatedTimeTitle;
    this.tvEstimatedTimeValue = tvEstimatedTimeValue;
    this.tvInfoText = tvInfoText;
    this.tvPackName = tvPackName;
    this.tvRequestCodeTitle = tvRequestCodeTitle;
    this.tvRequestCodeValue = tvRequestCodeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarsPackGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarsPackGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only; attaching is done by the explicit addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_avatars_pack_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarsPackGridBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Resource ids here mix styles, such as btn_back and space_like_status_bar beside camelCase
    // ids, while the fields use camelCase. The message below reports the resource name, not the
    // field name, so a missing btnBack is reported under btn_back.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSaveAll;
      MaterialButton btnSaveAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAll == null) {
        break missingId;
      }

      // The content container is the root view itself.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      // The root was cast just above, before the remaining lookups, so a root of another type
      // fails with a ClassCastException even if later children are missing. findChildViewById
      // searches only beneath the root, which is why the container is taken directly instead of
      // looked up.
      id = R.id.customAnimationView;
      CustomLottieAnimationView customAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (customAnimationView == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivRequestCodeCopy;
      ImageButton ivRequestCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivRequestCodeCopy == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvPackAvatars;
      RecyclerView rvPackAvatars = ViewBindings.findChildViewById(rootView, id);
      if (rvPackAvatars == null) {
        break missingId;
      }

      // The status-bar spacer is a custom widget type, and the generic lookup is cast to whatever
      // the local variable declares. A different view class under this id would therefore fail
      // with a ClassCastException rather than the missing-view error.
      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.tvEstimatedTimeTitle;
      TextView tvEstimatedTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvEstimatedTimeValue;
      TextView tvEstimatedTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTimeValue == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      TextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tvPackName;
      TextView tvPackName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackName == null) {
        break missingId;
      }

      id = R.id.tvRequestCodeTitle;
      TextView tvRequestCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvRequestCodeValue;
      TextView tvRequestCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestCodeValue == null) {
        break missingId;
      }

      // contentContainer is passed twice, once as the root and once for its own field, so getRoot
      // and contentContainer return the same object.
      return new FragmentAvatarsPackGridBinding(contentContainer, btnBack, btnSaveAll,
          contentContainer, customAnimationView, ivInfo, ivRequestCodeCopy, nestedScrollView,
          rvPackAvatars, spaceLikeStatusBar, tvEstimatedTimeTitle, tvEstimatedTimeValue,
          tvInfoText, tvPackName, tvRequestCodeTitle, tvRequestCodeValue);
    }
    // Runs only after a break; id then holds the first missing view in lookup order, resolved to
    // its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
