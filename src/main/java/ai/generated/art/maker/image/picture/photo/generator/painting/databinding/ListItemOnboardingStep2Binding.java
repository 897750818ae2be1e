/*
 * Binds the second onboarding step page. It has the same gradient, guideline, image, spacer, title
 * and description children as step one, plus a text-input widget at the top and a prompt label.
 * bind searches for eight children in the order the fields are declared and throws on the first
 * missing one, so if any is absent the holder is not built. Both inflate overloads end in bind,
 * which makes it the single place where the layout's required ids are enforced.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.widget.GenerateTextInputView;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

public final class ListItemOnboardingStep2Binding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Text input widget found under R.id.action_top_search; the holder stores it but attaches no
   * listeners.
   */
  @NonNull public final GenerateTextInputView actionTopSearch;

  @NonNull public final View bgGradient;

  @NonNull public final TextView description;

  @NonNull public final Guideline guidelineGradient;

  @NonNull public final ImageView image;

  @NonNull public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull public final TextView title;

  /**
   * Label looked up by the camelCase id tvEnterYouPrompt, unlike the underscore ids used for most
   * other children here.
   */
  @NonNull public final TextView tvEnterYouPrompt;

  private ListItemOnboardingStep2Binding(
      @NonNull ConstraintLayout rootView,
      @NonNull GenerateTextInputView actionTopSearch,
      @NonNull View bgGradient,
      @NonNull TextView description,
      @NonNull Guideline guidelineGradient,
      @NonNull ImageView image,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TextView title,
      @NonNull TextView tvEnterYouPrompt) {
    this.rootView = rootView;
    this.actionTopSearch = actionTopSearch;
    this.bgGradient = bgGradient;
    this.description = description;
    this.guidelineGradient = guidelineGradient;
    this.image = image;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.title = title;
    this.tvEnterYouPrompt = tvEnterYouPrompt;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means no parent-derived layout params and no attachment, so the
    // returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnboardingStep2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; the addView below is the step that
    // attaches, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_onboarding_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingStep2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // action_top_search is checked first, so if both it and a later child are missing, the
      // message names action_top_search.
      id = R.id.action_top_search;
      GenerateTextInputView actionTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionTopSearch == null) {
        break missingId;
      }

      id = R.id.bg_gradient;
      View bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline_gradient;
      Guideline guidelineGradient = ViewBindings.findChildViewById(rootView, id);
      if (guidelineGradient == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup; a layout that lacks only this label still fails after seven successful
      // lookups, and the message names tvEnterYouPrompt.
      id = R.id.tvEnterYouPrompt;
      TextView tvEnterYouPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterYouPrompt == null) {
        break missingId;
      }

      return new ListItemOnboardingStep2Binding(
          (ConstraintLayout) rootView,
          actionTopSearch,
          bgGradient,
          description,
          guidelineGradient,
          image,
          spaceLikeStatusBar,
          title,
          tvEnterYouPrompt);
    }
    // getResourceName turns the int id into its full package:type/name form, and that form is what
    // the message prints.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
