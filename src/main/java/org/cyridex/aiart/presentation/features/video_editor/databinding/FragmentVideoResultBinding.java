/*
 * Collects the video result screen's views into one object with typed, non-null fields. The views
 * include back, save and share controls, the video player with its slider and time label, a
 * preview image and an animation view. inflate always creates the layout detached and adds it to
 * the parent only on request, then hands the root to bind. bind looks each view up by id in a
 * fixed order and stops at the first one that is missing. It throws naming that id, so a binding
 * is built only when every view exists.
 */
package org.cyridex.aiart.presentation.features.video_editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import org.cyridex.aiart.presentation.features.video_editor.R;
import org.cyridex.aiart.presentation.uikit.widget.BackBtnView;
import org.cyridex.aiart.presentation.uikit.widget.CustomLottieAnimationView;

public final class FragmentVideoResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final BackBtnView btnBack;

  @NonNull
  public final ComposeView btnSave;

  @NonNull
  public final ComposeView btnShare;

  /**
   * Holds the same object as rootView, because bind casts the root rather than searching for a
   * child.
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
  public final TextView tvTimeVideo;

  @NonNull
  public final VideoView video;

  @NonNull
  public final Slider videoSlider;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentVideoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull BackBtnView btnBack,
      @NonNull ComposeView btnSave, @NonNull ComposeView btnShare,
      @NonNull ConstraintLayout contentContainer,
      @NonNull CustomLottieAnimationView customAnimationView, @NonNull CardView frameLayout,
      @NonNull AppCompatImageView ivControlVideo, @NonNull ImageView previewVideoImage,
      @NonNull TextView tvTimeVideo, @NonNull VideoView video, @NonNull Slider videoSlider) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.contentContainer = contentContainer;
    this.customAnimationView = customAnimationView;
    this.frameLayout = frameLayout;
    this.ivControlVideo = ivControlVideo;
    this.previewVideoImage = previewVideoImage;
    this.tvTimeVideo = tvTimeVideo;
    this.video = video;
    this.videoSlider = videoSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached and its layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root itself when asked, so callers get the
    // inflated root bound either way; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_video_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block past the return, so control reaches the
    // error with id still set to the failing view.
    missingId: {
      id = R.id.bottomPanel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btn_back;
      BackBtnView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ComposeView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ComposeView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated and this step cannot take the missing-id
      // path; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.customAnimationView;
      CustomLottieAnimationView customAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (customAnimationView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      CardView frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_control_video;
      AppCompatImageView ivControlVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivControlVideo == null) {
        break missingId;
      }

      id = R.id.preview_video_image;
      ImageView previewVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoImage == null) {
        break missingId;
      }

      id = R.id.tv_time_video;
      TextView tvTimeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeVideo == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_slider;
      Slider videoSlider = ViewBindings.findChildViewById(rootView, id);
      if (videoSlider == null) {
        break missingId;
      }

      // Reached only after all eleven child lookups returned a view, so every field of the new
      // binding is non-null.
      return new FragmentVideoResultBinding((ConstraintLayout) rootView, bottomPanel, btnBack,
          btnSave, btnShare, contentContainer, customAnimationView, frameLayout, ivControlVideo,
          previewVideoImage, tvTimeVideo, video, videoSlider);
    }
    // Builds the message from the last assigned id; for example, if btn_save is absent, the loop
    // stops there, the message names btn_save's resource, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
