/*
 * Wraps the view tree inflated from R.layout.fragment_generate and exposes its root
 * ConstraintLayout plus twenty-one descendant views as final fields, so callers reach each view
 * without repeated lookups. Callers get an instance from one of the two inflate methods or from
 * bind. The inflate methods build the tree and hand it to bind. bind looks up every required ID,
 * fails on the first one that is absent, and only then calls the private constructor. Once built,
 * the object holds no other state and does no further lookups.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;

import org.cyridex.aiart.presentation.uikit.widget.GenerateBtnView;
import org.cyridex.aiart.presentation.uikit.widget.GenerateTextInputView;
import org.cyridex.aiart.presentation.uikit.widget.TouchDetectView;

/**
 * Instances can only come from bind, so every field is non-null once a caller holds one, and all
 * fields point into the tree returned by getRoot.
 */
public final class FragmentGenerateBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final GenerateBtnView btnGenerate;

  @NonNull
  public final GenerateTextInputView generateTextInputView;

  @NonNull
  public final ImageView ivImageInfluenceDesc;

  /**
   * Bound from R.id.keyboard_guideline, the one ID in this layout whose spelling uses underscores
   * instead of matching its field name.
   */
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
  public final TouchDetectView touchDetectView;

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
   * Stores each reference as given and checks nothing itself, relying on bind to have rejected
   * every null lookup before calling it.
   */
  private FragmentGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomPanel, @NonNull GenerateBtnView btnGenerate,
      @NonNull GenerateTextInputView generateTextInputView, @NonNull ImageView ivImageInfluenceDesc,
      @NonNull Guideline keyboardGuideline, @NonNull LottieAnimationView progressView,
      @NonNull RecyclerView rvInputImages, @NonNull RecyclerView rvStyles,
      @NonNull RecyclerView rvTags, @NonNull Slider sliderImageInfluence,
      @NonNull TouchDetectView touchDetectView, @NonNull TextView tvEnterYouPrompt,
      @NonNull TextView tvImageInfluence20, @NonNull TextView tvImageInfluence70,
      @NonNull TextView tvImageInfluenceDegree, @NonNull TextView tvImageInfluenceDesc,
      @NonNull TextView tvInputImages, @NonNull TextView tvSelectStyle, @NonNull TextView tvSuggest,
      @NonNull TextView tvTextLength, @NonNull ScrollView verticalScrollView) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnGenerate = btnGenerate;
    this.generateTextInputView = generateTextInputView;
    this.ivImageInfluenceDesc = ivImageInfluenceDesc;
    this.keyboardGuideline = keyboardGuideline;
    this.progressView = progressView;
    this.rvInputImages = rvInputImages;
    this.rvStyles = rvStyles;
    this.rvTags = rvTags;
    this.sliderImageInfluence = sliderImageInfluence;
    this.touchDetectView = touchDetectView;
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

  /**
   * Returns the same ConstraintLayout that bind received, and every other field's view sits inside
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the view is inflated without parent layout parameters and left detached, for
   * the caller to add or return.
   */
  @NonNull
  public static FragmentGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that inflate returns the layout's own root rather than
    // the parent; parent is still passed so the root gets layout parameters generated for it.
    View root = inflater.inflate(R.layout.fragment_generate, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated layout, which bind
    // must be able to cast to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required descendant of rootView by ID in a fixed order and returns a binding
   * only if all twenty-one are found; rootView itself must be a ConstraintLayout or the cast at
   * construction throws ClassCastException.
   */
  @NonNull
  public static FragmentGenerateBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this labeled block, skips the return and falls through to the
    // exception below; the first missing ID in lookup order is the one reported, even if later
    // ones are missing too.
    missingId: {
      id = R.id.bottomPanel;
      // Yields null when no child of rootView has this ID; a view that has the ID but is of
      // another class fails with ClassCastException at this assignment.
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btnGenerate;
      GenerateBtnView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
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

      id = R.id.touchDetectView;
      TouchDetectView touchDetectView = ViewBindings.findChildViewById(rootView, id);
      if (touchDetectView == null) {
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

      // Reached only when every lookup above succeeded, so no argument here is null.
      return new FragmentGenerateBinding((ConstraintLayout) rootView, bottomPanel, btnGenerate,
          generateTextInputView, ivImageInfluenceDesc, keyboardGuideline, progressView,
          rvInputImages, rvStyles, rvTags, sliderImageInfluence, touchDetectView, tvEnterYouPrompt,
          tvImageInfluence20, tvImageInfluence70, tvImageInfluenceDegree, tvImageInfluenceDesc,
          tvInputImages, tvSelectStyle, tvSuggest, tvTextLength, verticalScrollView);
    }
    // Example: if tvSuggest is absent, id still holds R.id.tvSuggest here, and getResourceName
    // turns it into its full package:id/tvSuggest name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here, at bind time, rather than later when a caller first touches
    // the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
