/*
 * Binds the item_inspire_item_full_prompt layout: two guidelines, a shaped image, a copy button
 * and three label/value text pairs for chance, prompt and style. Callers either inflate the
 * layout, optionally attaching it to a parent, or hand an existing root to bind. Both routes look
 * up all ten children in a fixed order and fail on the first absent one. The resulting holder
 * keeps every child in a final field, so a successful bind means none of them is null.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemInspireItemFullPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLineEnd;

  @NonNull
  public final Guideline guideLineStart;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageButton ivPromptCopy;

  @NonNull
  public final TextView tvChance;

  @NonNull
  public final TextView tvChanceValue;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvPromptValue;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvStyleValue;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ItemInspireItemFullPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineEnd, @NonNull Guideline guideLineStart,
      @NonNull ShapeableImageView image, @NonNull ImageButton ivPromptCopy,
      @NonNull TextView tvChance, @NonNull TextView tvChanceValue, @NonNull TextView tvPrompt,
      @NonNull TextView tvPromptValue, @NonNull TextView tvStyle, @NonNull TextView tvStyleValue) {
    this.rootView = rootView;
    this.guideLineEnd = guideLineEnd;
    this.guideLineStart = guideLineStart;
    this.image = image;
    this.ivPromptCopy = ivPromptCopy;
    this.tvChance = tvChance;
    this.tvChanceValue = tvChanceValue;
    this.tvPrompt = tvPrompt;
    this.tvPromptValue = tvPromptValue;
    this.tvStyle = tvStyle;
    this.tvStyleValue = tvStyleValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspireItemFullPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container supplies layout params and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspireItemFullPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens below. Because
    // parent.addView is called directly, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inspire_item_full_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspireItemFullPromptBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the error path, and id is
    // reassigned before each search so it always names the view just sought. Example: if image and
    // tvStyle are both absent, the break happens with id equal to R.id.image, so only image is
    // reported.
    missingId: {
      id = R.id.guideLineEnd;
      Guideline guideLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLineEnd == null) {
        break missingId;
      }

      id = R.id.guideLineStart;
      Guideline guideLineStart = ViewBindings.findChildViewById(rootView, id);
      if (guideLineStart == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivPromptCopy;
      ImageButton ivPromptCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivPromptCopy == null) {
        break missingId;
      }

      id = R.id.tvChance;
      TextView tvChance = ViewBindings.findChildViewById(rootView, id);
      if (tvChance == null) {
        break missingId;
      }

      id = R.id.tvChanceValue;
      TextView tvChanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChanceValue == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvPromptValue;
      TextView tvPromptValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptValue == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvStyleValue;
      TextView tvStyleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleValue == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type fails here with
      // ClassCastException even when every child was found.
      return new ItemInspireItemFullPromptBinding((ConstraintLayout) rootView, guideLineEnd,
          guideLineStart, image, ivPromptCopy, tvChance, tvChanceValue, tvPrompt, tvPromptValue,
          tvStyle, tvStyleValue);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
