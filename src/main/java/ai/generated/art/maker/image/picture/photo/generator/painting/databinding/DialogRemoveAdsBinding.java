/*
 * Binds the dialog_remove_ads layout into an object holding its ConstraintLayout root plus a close
 * image button, two material buttons, an image, and title and description texts. inflate creates
 * the tree and delegates to bind, which searches for the six children in a fixed order and throws,
 * naming the first missing id. Once built, the references are final and never re-resolved, so they
 * stay tied to this one inflation.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class DialogRemoveAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCross;

  @NonNull
  public final MaterialButton btnRemoveAds;

  @NonNull
  public final MaterialButton btnWatchAd;

  @NonNull
  public final AppCompatImageView ivDialog;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, which passes in only views it has found and checked as non-null.
   */
  private DialogRemoveAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnCross, @NonNull MaterialButton btnRemoveAds,
      @NonNull MaterialButton btnWatchAd, @NonNull AppCompatImageView ivDialog,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCross = btnCross;
    this.btnRemoveAds = btnRemoveAds;
    this.btnWatchAd = btnWatchAd;
    this.ivDialog = ivDialog;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while the root is still detached; addView follows only
    // when attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_remove_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveAdsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Each step assigns id before searching, so breaking out leaves id equal to the view that was
    // not found. Lookup order decides which id is reported when several are missing: with both
    // btnWatchAd and tvTitle absent, btnWatchAd is named.
    missingId: {
      id = R.id.btnCross;
      AppCompatImageButton btnCross = ViewBindings.findChildViewById(rootView, id);
      if (btnCross == null) {
        break missingId;
      }

      id = R.id.btnRemoveAds;
      MaterialButton btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.btnWatchAd;
      MaterialButton btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.ivDialog;
      AppCompatImageView ivDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRemoveAdsBinding((ConstraintLayout) rootView, btnCross, btnRemoveAds,
          btnWatchAd, ivDialog, tvDesc, tvTitle);
    }
    // Resolves the numeric id to its resource name for a readable message; this runs only after a
    // break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
