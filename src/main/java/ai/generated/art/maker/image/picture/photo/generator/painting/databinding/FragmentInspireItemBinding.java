/*
 * Binds R.layout.fragment_inspire_item: a root ConstraintLayout plus eight views found by ID,
 * among them a ViewPager2, a pager indicator and its panel, a back button and a generate button.
 * The root is exposed twice, through getRoot and through contentContainer. inflate creates the
 * tree and hands it to bind. bind checks each ID in order and either calls the private constructor
 * or throws, naming the first missing ID.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.cyridex.aiart.presentation.uikit.widget.CustomLottieAnimationView;
import org.cyridex.aiart.presentation.uikit.widget.GenerateBtnView;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FragmentInspireItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final GenerateBtnView btnTryThisPrompt;

  /**
   * Refers to the very same object as rootView, so changes made through either field affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final CustomLottieAnimationView customAnimationView;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final FrameLayout indicatorPanel;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  /**
   * Takes contentContainer as its own argument even though bind always passes rootView for it.
   */
  private FragmentInspireItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomPanel, @NonNull AppCompatImageButton btnBack,
      @NonNull GenerateBtnView btnTryThisPrompt, @NonNull ConstraintLayout contentContainer,
      @NonNull CustomLottieAnimationView customAnimationView, @NonNull ScrollingPagerIndicator indicator,
      @NonNull FrameLayout indicatorPanel, @NonNull ViewPager2 pager,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnBack = btnBack;
    this.btnTryThisPrompt = btnTryThisPrompt;
    this.contentContainer = contentContainer;
    this.customAnimationView = customAnimationView;
    this.indicator = indicator;
    this.indicatorPanel = indicatorPanel;
    this.pager = pager;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspireItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspireItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so root is always the layout's own view;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inspire_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspireItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomPanel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // Bound from btn_back; this ID and space_like_status_bar are spelled with underscores while
      // their fields use camel case.
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTryThisPrompt;
      GenerateBtnView btnTryThisPrompt = ViewBindings.findChildViewById(rootView, id);
      if (btnTryThisPrompt == null) {
        break missingId;
      }

      // The content container is the root itself rather than a looked-up child, so no null check
      // is needed and id keeps its previous value; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.customAnimationView;
      CustomLottieAnimationView customAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (customAnimationView == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorPanel;
      FrameLayout indicatorPanel = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPanel == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      // Casting rootView again yields the same object as contentContainer, so two constructor
      // arguments are one view.
      return new FragmentInspireItemBinding((ConstraintLayout) rootView, bottomPanel, btnBack,
          btnTryThisPrompt, contentContainer, customAnimationView, indicator, indicatorPanel, pager,
          spaceLikeStatusBar);
    }
    // Example: if pager is absent, every earlier lookup has passed, id still holds R.id.pager, and
    // the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
