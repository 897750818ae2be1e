/*
 * Binds the dialog_custom_rate layout to typed references. The inflate overloads create the view
 * tree and hand it to bind, which finds six required children under a FrameLayout root and fails
 * as soon as one is absent. The finished object holds the root and those children as final fields,
 * so callers reach the cancel and send buttons, image, rating bar, text and card directly without
 * repeated id lookups.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class DialogCustomRateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final MaterialCardView whiteBackground;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private DialogCustomRateBinding(@NonNull FrameLayout rootView, @NonNull Button buttonCancel,
                                  @NonNull Button buttonSend, @NonNull AppCompatImageView image,
                                  @NonNull RatingBar ratingBar, @NonNull TextView textView2,
                                  @NonNull MaterialCardView whiteBackground) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSend = buttonSend;
    this.image = image;
    this.ratingBar = ratingBar;
    this.textView2 = textView2;
    this.whiteBackground = whiteBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomRateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to that container, while
    // false defers attaching; addView below attaches only when asked, and with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_custom_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomRateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // The labeled block turns each failed lookup into a jump past the return; id still holds the
    // value just tried, so the exception names that view: if buttonCancel is found but buttonSend
    // is absent, the message names buttonSend.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.white_background;
      MaterialCardView whiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (whiteBackground == null) {
        break missingId;
      }

      return new DialogCustomRateBinding((FrameLayout) rootView, buttonCancel, buttonSend, image,
          ratingBar, textView2, whiteBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
