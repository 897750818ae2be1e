/*
 * Binds the fragment_avatars layout: a ConstraintLayout root with two bottom FrameLayout panels,
 * two GenerateBtnView buttons, two ConstraintLayout Group helpers, a promo image and text, a
 * Lottie progress animation and a RecyclerView. inflate produces the view tree and hands it to
 * bind, which requires all ten children and builds the object. Callers then read the views through
 * final fields and getRoot.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.cyridex.aiart.presentation.uikit.widget.GenerateBtnView;

public final class FragmentAvatarsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomPanelPackages;

  @NonNull
  public final FrameLayout bottomPanelPromo;

  @NonNull
  public final GenerateBtnView btnCreateNew;

  @NonNull
  public final GenerateBtnView btnPromoTryNow;

  /**
   * Group is a ConstraintLayout helper, but it is still a View with its own id, so bind finds it
   * like any other child and it must be present in the layout.
   */
  @NonNull
  public final Group groupPackages;

  @NonNull
  public final Group groupPromo;

  @NonNull
  public final ImageView ivPromoBig;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final TextView tvPromoDesc;

  /**
   * Private, so a binding exists only once bind has located all ten children.
   */
  private FragmentAvatarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomPanelPackages, @NonNull FrameLayout bottomPanelPromo,
      @NonNull GenerateBtnView btnCreateNew, @NonNull GenerateBtnView btnPromoTryNow,
      @NonNull Group groupPackages, @NonNull Group groupPromo, @NonNull ImageView ivPromoBig,
      @NonNull LottieAnimationView progressView, @NonNull RecyclerView rvPackages,
      @NonNull TextView tvPromoDesc) {
    this.rootView = rootView;
    this.bottomPanelPackages = bottomPanelPackages;
    this.bottomPanelPromo = bottomPanelPromo;
    this.btnCreateNew = btnCreateNew;
    this.btnPromoTryNow = btnPromoTryNow;
    this.groupPackages = groupPackages;
    this.groupPromo = groupPromo;
    this.ivPromoBig = ivPromoBig;
    this.progressView = progressView;
    this.rvPackages = rvPackages;
    this.tvPromoDesc = tvPromoDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so there is nothing to attach to and no container-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gets layout parameters without attaching;
    // the explicit addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_avatars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // ViewBindings.findChildViewById searches the root's children and their descendants, not the
    // root itself. Each miss breaks to the throw with id still naming that view, so order matters
    // when several are missing: without both groupPromo and tvPromoDesc, groupPromo is reported.
    missingId: {
      id = R.id.bottomPanelPackages;
      FrameLayout bottomPanelPackages = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelPackages == null) {
        break missingId;
      }

      id = R.id.bottomPanelPromo;
      FrameLayout bottomPanelPromo = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelPromo == null) {
        break missingId;
      }

      id = R.id.btnCreateNew;
      GenerateBtnView btnCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNew == null) {
        break missingId;
      }

      id = R.id.btnPromoTryNow;
      GenerateBtnView btnPromoTryNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPromoTryNow == null) {
        break missingId;
      }

      id = R.id.groupPackages;
      Group groupPackages = ViewBindings.findChildViewById(rootView, id);
      if (groupPackages == null) {
        break missingId;
      }

      id = R.id.groupPromo;
      Group groupPromo = ViewBindings.findChildViewById(rootView, id);
      if (groupPromo == null) {
        break missingId;
      }

      id = R.id.ivPromoBig;
      ImageView ivPromoBig = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoBig == null) {
        break missingId;
      }

      id = R.id.progressView;
      LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rvPackages;
      RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvPackages == null) {
        break missingId;
      }

      id = R.id.tvPromoDesc;
      TextView tvPromoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDesc == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast comes after them, so a
      // non-ConstraintLayout root surfaces as a ClassCastException rather than as a missing-view
      // error.
      return new FragmentAvatarsBinding((ConstraintLayout) rootView, bottomPanelPackages,
          bottomPanelPromo, btnCreateNew, btnPromoTryNow, groupPackages, groupPromo, ivPromoBig,
          progressView, rvPackages, tvPromoDesc);
    }
    // Converts the last attempted id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
