/*
 * Binds the views of the second onboarding step. It repeats step 1's title, description, image,
 * gradients and spacers, and adds an icon, two text views and a plain View grouped under
 * fake-edit-text names. inflate builds R.layout.list_item_onboarding_step_2 and forwards the root
 * to bind. bind resolves twelve children in a fixed order and only then constructs the binding.
 * Any absent child raises a NullPointerException that names it, so no caller receives a binding
 * with a null field.
 */
package org.cyridex.aiart.presentation.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.features.onboarding.R;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

public final class ListItemOnboardingStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgGradientBottom;

  @NonNull
  public final View bgGradientTop;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guidelineGradientBottom;

  @NonNull
  public final ImageView image;

  /**
   * Typed as ImageView. Together with tvFakeText (a TextView) and viewFakeEditText (a plain View),
   * none of the fake-edit-text views is typed as an EditText.
   */
  @NonNull
  public final ImageView ivIconFakeEditText;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final Space spaceTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEnterYouPrompt;

  @NonNull
  public final TextView tvFakeText;

  @NonNull
  public final View viewFakeEditText;

  /**
   * Private, and bind is its only caller. bind passes the twelve children in the same order as
   * these parameters, after checking each one for null.
   */
  private ListItemOnboardingStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View bgGradientBottom, @NonNull View bgGradientTop, @NonNull TextView description,
      @NonNull Guideline guidelineGradientBottom, @NonNull ImageView image,
      @NonNull ImageView ivIconFakeEditText, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull Space spaceTitle, @NonNull TextView title, @NonNull TextView tvEnterYouPrompt,
      @NonNull TextView tvFakeText, @NonNull View viewFakeEditText) {
    this.rootView = rootView;
    this.bgGradientBottom = bgGradientBottom;
    this.bgGradientTop = bgGradientTop;
    this.description = description;
    this.guidelineGradientBottom = guidelineGradientBottom;
    this.image = image;
    this.ivIconFakeEditText = ivIconFakeEditText;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.spaceTitle = spaceTitle;
    this.title = title;
    this.tvEnterYouPrompt = tvEnterYouPrompt;
    this.tvFakeText = tvFakeText;
    this.viewFakeEditText = viewFakeEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root without a parent, so no layout params from an enclosing ViewGroup are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnboardingStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes LayoutParams here. Attaching happens in the next step, so the
    // value passed on is the root of list_item_onboarding_step_2 and not the parent. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_onboarding_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingStep2Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the error exit: each null result breaks out with id left on the failed
    // lookup. For example, if both tvFakeText and viewFakeEditText are absent, only tvFakeText is
    // reported, because it is checked first.
    missingId: {
      id = R.id.bg_gradient_bottom;
      View bgGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgGradientBottom == null) {
        break missingId;
      }

      id = R.id.bg_gradient_top;
      View bgGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (bgGradientTop == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline_gradient_bottom;
      Guideline guidelineGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineGradientBottom == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivIconFakeEditText;
      ImageView ivIconFakeEditText = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFakeEditText == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.spaceTitle;
      Space spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvEnterYouPrompt;
      TextView tvEnterYouPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterYouPrompt == null) {
        break missingId;
      }

      id = R.id.tvFakeText;
      TextView tvFakeText = ViewBindings.findChildViewById(rootView, id);
      if (tvFakeText == null) {
        break missingId;
      }

      id = R.id.viewFakeEditText;
      // Typed only as View, so a view of any type with this id satisfies the lookup; the null
      // check is the only requirement.
      View viewFakeEditText = ViewBindings.findChildViewById(rootView, id);
      if (viewFakeEditText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast then requires the root to be a
      // ConstraintLayout.
      return new ListItemOnboardingStep2Binding((ConstraintLayout) rootView, bgGradientBottom,
          bgGradientTop, description, guidelineGradientBottom, image, ivIconFakeEditText,
          spaceLikeStatusBar, spaceTitle, title, tvEnterYouPrompt, tvFakeText, viewFakeEditText);
    }
    // Builds the message from the resource name of the failing id, such as
    // package:id/tvEnterYouPrompt. The exception is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
