/*
 * Binds the views of the fragment_avatars_step1 layout, whose root is a ConstraintLayout, to final
 * fields. Both inflate overloads delegate to bind, which also accepts a root that is already
 * inflated. bind looks up each required child by id in a fixed order and constructs the binding
 * only when all are found. If any is missing, it throws a NullPointerException naming the first
 * absent id. contentContainer is not a separate child: it is the root itself, cast.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.widget.GenerateBtnView;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

public final class FragmentAvatarsStep1Binding implements ViewBinding {
  /**
   * This is the same object as contentContainer, since bind derives both from the root it
   * receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final GenerateBtnView btnSelectPhotos;

  /**
   * Filled from the root view rather than by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final RecyclerView rvConditions;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvTitle;

  private FragmentAvatarsStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomPanel, @NonNull AppCompatImageButton btnBack,
      @NonNull GenerateBtnView btnSelectPhotos, @NonNull ConstraintLayout contentContainer,
      @NonNull RecyclerView rvConditions, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnBack = btnBack;
    this.btnSelectPhotos = btnSelectPhotos;
    this.contentContainer = contentContainer;
    this.rvConditions = rvConditions;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarsStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Using no parent and no attaching leaves the root detached and without container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarsStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards still gives the root the parent's
    // layout params. A true flag requires a non-null parent for that addView call.
    View root = inflater.inflate(R.layout.fragment_avatars_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws on a missing child, a root added just above stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarsStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return, leaving id set to the id that
    // failed. For example, it would be R.id.rvConditions if the list were absent.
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

      id = R.id.btnSelectPhotos;
      GenerateBtnView btnSelectPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhotos == null) {
        break missingId;
      }

      // The root is the content container, so it is cast instead of looked up. A root of any other
      // type throws ClassCastException here.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.rvConditions;
      RecyclerView rvConditions = ViewBindings.findChildViewById(rootView, id);
      if (rvConditions == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all eight id lookups succeed. The root is cast once more to serve as
      // rootView.
      return new FragmentAvatarsStep1Binding((ConstraintLayout) rootView, bottomPanel, btnBack,
          btnSelectPhotos, contentContainer, rvConditions, spaceLikeStatusBar, tvDesc1, tvDesc2,
          tvTitle);
    }
    // Converts the failed numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
