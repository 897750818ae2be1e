/*
 * Holds typed references to the views of the fragment_home layout. That layout has a
 * ConstraintLayout root holding the prompt input, the style, tag and input-image lists, an
 * image-influence slider with its labels, the generate and premium buttons and a Lottie progress
 * view. Callers get an instance from inflate, which builds the layout and then delegates to bind,
 * or from bind directly on a view that is already inflated. bind resolves each required child by
 * id in a fixed order and passes them all to the private constructor, so a returned binding never
 * holds a null field. If any id is absent, no binding is returned and a NullPointerException
 * naming that id's resource is thrown instead.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;

import org.cyridex.aiart.presentation.uikit.widget.GenerateBtnView;
import org.cyridex.aiart.presentation.uikit.widget.GenerateTextInputView;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;
import org.cyridex.aiart.presentation.uikit.widget.TouchDetectView;

/**
 * Implements ViewBinding so generic code can reach the layout's root through getRoot. The public
 * final fields are assigned once in the constructor and never change afterwards.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final GenerateBtnView btnGenerate;

  @NonNull
  public final LinearLayoutCompat btnPrem;

  @NonNull
  public final GenerateTextInputView generateTextInputView;

  @NonNull
  public final ImageView ivImageInfluenceDesc;

  @NonNull
  public final ImageButton ivSettings;

  @NonNull
  public final Guideline keyboardGuideline;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final RecyclerView rvInputImages;

  @NonNull
  public final RecyclerView rvStyles;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final Slider sliderImageInfluence;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TouchDetectView touchDetectView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvEnterYouPrompt;

  @NonNull
  public final TextView tvImageInfluence20;

  @NonNull
  public final TextView tvImageInfluence70;

  @NonNull
  public final TextView tvImageInfluenceDegree;

  @NonNull
  public final TextView tvImageInfluenceDesc;

  @NonNull
  public final TextView tvInputImages;

  @NonNull
  public final TextView tvSelectStyle;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvTextLength;

  @NonNull
  public final ScrollView verticalScrollView;

  /**
   * Only bind calls this, after each view has been found, so every argument is non-null here. The
   * argument order must match the call in bind: many parameters share the type TextView or
   * RecyclerView, so swapping two would still compile but bind the wrong view.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomPanel,
      @NonNull GenerateBtnView btnGenerate, @NonNull LinearLayoutCompat btnPrem,
      @NonNull GenerateTextInputView generateTextInputView, @NonNull ImageView ivImageInfluenceDesc,
      @NonNull ImageButton ivSettings, @NonNull Guideline keyboardGuideline,
      @NonNull LottieAnimationView progressView, @NonNull RecyclerView rvInputImages,
      @NonNull RecyclerView rvStyles, @NonNull RecyclerView rvTags,
      @NonNull Slider sliderImageInfluence, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TouchDetectView touchDetectView, @NonNull TextView tvAppName,
      @NonNull TextView tvEnterYouPrompt, @NonNull TextView tvImageInfluence20,
      @NonNull TextView tvImageInfluence70, @NonNull TextView tvImageInfluenceDegree,
      @NonNull TextView tvImageInfluenceDesc, @NonNull TextView tvInputImages,
      @NonNull TextView tvSelectStyle, @NonNull TextView tvSuggest, @NonNull TextView tvTextLength,
      @NonNull ScrollView verticalScrollView) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnGenerate = btnGenerate;
    this.btnPrem = btnPrem;
    this.generateTextInputView = generateTextInputView;
    this.ivImageInfluenceDesc = ivImageInfluenceDesc;
    this.ivSettings = ivSettings;
    this.keyboardGuideline = keyboardGuideline;
    this.progressView = progressView;
    this.rvInputImages = rvInputImages;
    this.rvStyles = rvStyles;
    this.rvTags = rvTags;
    this.sliderImageInfluence = sliderImageInfluence;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.touchDetectView = touchDetectView;
    this.tvAppName = tvAppName;
    this.tvEnterYouPrompt = tvEnterYouPrompt;
    this.tvImageInfluence20 = tvImageInfluence20;
    this.tvImageInfluence70 = tvImageInfluence70;
    this.tvImageInfluenceDegree = tvImageInfluenceDegree;
    this.tvImageInfluenceDesc = tvImageInfluenceDesc;
    this.tvInputImages = tvInputImages;
    this.tvSelectStyle = tvSelectStyle;
    this.tvSuggest = tvSuggest;
    this.tvTextLength = tvTextLength;
    this.verticalScrollView = verticalScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not resolved against any container, and the
   * caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies LayoutParams for the root. Attaching is
    // left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding works the same whether or not the root was attached, because lookups start from
    // root, not from parent.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of fragment_home: the children are looked up
   * beneath it, and the final cast throws ClassCastException for any other view type.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // Checks stop at the first miss, so only one missing view is reported even if several are
    // absent.
    missingId: {
      id = R.id.bottomPanel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btnGenerate;
      GenerateBtnView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btnPrem;
      LinearLayoutCompat btnPrem = ViewBindings.findChildViewById(rootView, id);
      if (btnPrem == null) {
        break missingId;
      }

      id = R.id.generateTextInputView;
      GenerateTextInputView generateTextInputView = ViewBindings.findChildViewById(rootView, id);
      if (generateTextInputView == null) {
        break missingId;
      }

      id = R.id.ivImageInfluenceDesc;
      ImageView ivImageInfluenceDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivImageInfluenceDesc == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageButton ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The resource id is keyboard_guideline while the field is keyboardGuideline, so renaming
      // the id in the layout requires this line to change.
      id = R.id.keyboard_guideline;
      Guideline keyboardGuideline = ViewBindings.findChildViewById(rootView, id);
      if (keyboardGuideline == null) {
        break missingId;
      }

      id = R.id.progressView;
      LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rvInputImages;
      RecyclerView rvInputImages = ViewBindings.findChildViewById(rootView, id);
      if (rvInputImages == null) {
        break missingId;
      }

      id = R.id.rvStyles;
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.sliderImageInfluence;
      Slider sliderImageInfluence = ViewBindings.findChildViewById(rootView, id);
      if (sliderImageInfluence == null) {
        break missingId;
      }

      // Same snake-case id against a camelCase field as the guideline lookup above.
      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.touchDetectView;
      TouchDetectView touchDetectView = ViewBindings.findChildViewById(rootView, id);
      if (touchDetectView == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvEnterYouPrompt;
      TextView tvEnterYouPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterYouPrompt == null) {
        break missingId;
      }

      id = R.id.tvImageInfluence20;
      TextView tvImageInfluence20 = ViewBindings.findChildViewById(rootView, id);
      if (tvImageInfluence20 == null) {
        break missingId;
      }

      id = R.id.tvImageInfluence70;
      TextView tvImageInfluence70 = ViewBindings.findChildViewById(rootView, id);
      if (tvImageInfluence70 == null) {
        break missingId;
      }

      id = R.id.tvImageInfluenceDegree;
      TextView tvImageInfluenceDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvImageInfluenceDegree == null) {
        break missingId;
      }

      id = R.id.tvImageInfluenceDesc;
      TextView tvImageInfluenceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImageInfluenceDesc == null) {
        break missingId;
      }

      id = R.id.tvInputImages;
      TextView tvInputImages = ViewBindings.findChildViewById(rootView, id);
      if (tvInputImages == null) {
        break missingId;
      }

      id = R.id.tvSelectStyle;
      TextView tvSelectStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStyle == null) {
        break missingId;
      }

      id = R.id.tvSuggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.tvTextLength;
      TextView tvTextLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLength == null) {
        break missingId;
      }

      id = R.id.verticalScrollView;
      ScrollView verticalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (verticalScrollView == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast relies on rootView being a
      // ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, bottomPanel, btnGenerate, btnPrem,
          generateTextInputView, ivImageInfluenceDesc, ivSettings, keyboardGuideline, progressView,
          rvInputImages, rvStyles, rvTags, sliderImageInfluence, spaceLikeStatusBar, touchDetectView,
          tvAppName, tvEnterYouPrompt, tvImageInfluence20, tvImageInfluence70,
          tvImageInfluenceDegree, tvImageInfluenceDesc, tvInputImages, tvSelectStyle, tvSuggest,
          tvTextLength, verticalScrollView);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, so
    // if rvStyles is missing the message ends with the package name followed by :id/rvStyles.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try/catch, and a mismatch between the layout
    // and this binding fails at bind time rather than on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
