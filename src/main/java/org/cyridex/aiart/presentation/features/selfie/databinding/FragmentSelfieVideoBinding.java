/*
 * Holds typed references to the views of the selfie video layout, whose root is a
 * ConstraintLayout; these include the player, slider, time label, control image, preview image,
 * the save and share Compose hosts, the title bar and the animation view. inflate builds the
 * layout and passes it to bind, which looks up each required child in a fixed order. bind throws a
 * NullPointerException naming the first id it cannot find. The root view is stored twice, as
 * rootView and as contentContainer, so both fields reference the same object.
 */
package org.cyridex.aiart.presentation.features.selfie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import org.cyridex.aiart.presentation.features.selfie.R;
import org.cyridex.aiart.presentation.uikit.widget.CustomLottieAnimationView;
import org.cyridex.aiart.presentation.uikit.widget.TitleBarView;

public final class FragmentSelfieVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ComposeView btnSave;

  @NonNull
  public final ComposeView btnShare;

  /**
   * This field is not looked up by id: bind assigns the root view here, so it is the same instance
   * as rootView and the result of getRoot.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final CustomLottieAnimationView customAnimationView;

  @NonNull
  public final CardView frameLayout;

  @NonNull
  public final AppCompatImageView ivControlVideo;

  @NonNull
  public final ImageView previewVideoImage;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvTimeVideo;

  @NonNull
  public final PlayerView video;

  @NonNull
  public final Slider videoSlider;

  private FragmentSelfieVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull ComposeView btnSave,
      @NonNull ComposeView btnShare, @NonNull ConstraintLayout contentContainer,
      @NonNull CustomLottieAnimationView customAnimationView, @NonNull CardView frameLayout,
      @NonNull AppCompatImageView ivControlVideo, @NonNull ImageView previewVideoImage,
      @NonNull TitleBarView titleBarView, @NonNull TextView tvTimeVideo, @NonNull PlayerView video,
      @NonNull Slider videoSlider) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.contentContainer = contentContainer;
    this.customAnimationView = customAnimationView;
    this.frameLayout = frameLayout;
    this.ivControlVideo = ivControlVideo;
    this.previewVideoImage = previewVideoImage;
    this.titleBarView = titleBarView;
    this.tvTimeVideo = tvTimeVideo;
    this.video = video;
    this.videoSlider = videoSlider;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
     // Returns the root ConstraintLayout typed as View for the ViewBinding interface.
     return getRootLayout();
  }

  @NonNull
  public static FragmentSelfieVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfieVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root itself. When
    // attachToParent is set, the root is added with addView afterwards, and bind always receives
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_selfie_video, parent, false);
    if (attachToParent) {
                    parent.addView(root);
        }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfieVideoBinding bind(@NonNull View view) {
    int id;
    // Lookups run in field order and stop at the first null; id keeps the id that failed, and its
    // resource name goes into the exception. For example, if video_slider is missing, every
    // earlier lookup succeeds and the message names that id.
    missingId: {
      id = R.id.bottomPanel;
      ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ComposeView btnSave = (ComposeView) ViewBindings.findChildViewById(view, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ComposeView btnShare = (ComposeView) ViewBindings.findChildViewById(view, id);
      if (btnShare == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, so this step cannot fail on a missing
      // id. It throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentContainer = (ConstraintLayout) view;

      id = R.id.customAnimationView;
      CustomLottieAnimationView customAnimationView =
          (CustomLottieAnimationView) ViewBindings.findChildViewById(view, id);
      if (customAnimationView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      CardView frameLayout = (CardView) ViewBindings.findChildViewById(view, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_control_video;
      AppCompatImageView ivControlVideo = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (ivControlVideo == null) {
        break missingId;
      }

      id = R.id.preview_video_image;
      ImageView previewVideoImage = (ImageView) ViewBindings.findChildViewById(view, id);
      if (previewVideoImage == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(view, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_time_video;
      TextView tvTimeVideo = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvTimeVideo == null) {
        break missingId;
      }

      id = R.id.video;
      PlayerView video = (PlayerView) ViewBindings.findChildViewById(view, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_slider;
      Slider videoSlider = (Slider) ViewBindings.findChildViewById(view, id);
      if (videoSlider == null) {
        break missingId;
      }

      return new FragmentSelfieVideoBinding((ConstraintLayout) view, bottomPanel, btnSave, btnShare,
          contentContainer, customAnimationView, frameLayout, ivControlVideo, previewVideoImage,
          titleBarView, tvTimeVideo, video, videoSlider);
    }
    // getResourceName turns the numeric id into its package:type/name form, and it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
