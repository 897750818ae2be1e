/*
 * Binds the views of the fragment_avatars_step3 layout, whose root is a ConstraintLayout, to final
 * fields. Both inflate overloads pass the inflated root to bind, and bind can also be used on a
 * root that already exists. bind looks up each required child by id in a fixed order and builds
 * the binding only if all are present. If one is missing, it throws a NullPointerException naming
 * the first missing id. contentContainer is the root itself rather than a child.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.widget.GenerateBtnView;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

public final class FragmentAvatarsStep3Binding implements ViewBinding {
  /**
   * Shares its object with contentContainer, since both come from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final GenerateBtnView btnPay;

  /**
   * Set from the root by a cast, not found by id, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView ivStep3Big;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvTitle;

  private FragmentAvatarsStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomPanel, @NonNull AppCompatImageButton btnBack,
      @NonNull GenerateBtnView btnPay, @NonNull ConstraintLayout contentContainer,
      @NonNull ImageView ivStep3Big, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvDesc3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.contentContainer = contentContainer;
    this.ivStep3Big = ivStep3Big;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarsStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attaching leaves the root standalone, with no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarsStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation, and attaching is done separately by
    // addView. That call means a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_avatars_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw after the root has been added to parent, leaving the root attached.
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarsStep3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id holding the
    // failed lookup. For instance, a missing btnPay leaves id at R.id.btnPay.
    missingId: {
      id = R.id.bottomPanel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPay;
      GenerateBtnView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // The root is the content container, so it is cast rather than looked up. A root that is not
      // a ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.ivStep3Big;
      ImageView ivStep3Big = ViewBindings.findChildViewById(rootView, id);
      if (ivStep3Big == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all nine id lookups have found their views. The root is cast again to fill
      // rootView.
      return new FragmentAvatarsStep3Binding((ConstraintLayout) rootView, bottomPanel, btnBack,
          btnPay, contentContainer, ivStep3Big, spaceLikeStatusBar, tvDesc1, tvDesc2, tvDesc3,
          tvTitle);
    }
    // Turns the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reachable through a break, so the reported id is always one that was just tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
