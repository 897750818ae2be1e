/*
 * Binds the views of the fragment_avatars_pack_pager layout to final fields, so callers can reach
 * them without repeated lookups. Both inflate overloads end in bind, and bind can also be called
 * directly on a root that is already inflated. bind finds each required child by id in a fixed
 * order and builds the instance only when every one is present. Otherwise it throws a
 * NullPointerException that names the first id it could not find. The root is a ScrollView and
 * also fills the nestedScrollView field, so both names refer to one object.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.cyridex.aiart.presentation.uikit.widget.CustomLottieAnimationView;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FragmentAvatarsPackPagerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as nestedScrollView, because bind fills both from
   * the root it was given.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnSave;

  @NonNull
  public final AppCompatImageButton btnShare;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final CustomLottieAnimationView customAnimationView;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  /**
   * This field is never looked up by id. bind assigns the root cast to ScrollView, so it always
   * equals getRoot().
   */
  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TextView tvNumberAvatar;

  private FragmentAvatarsPackPagerBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull AppCompatImageButton btnBack,
      @NonNull AppCompatImageButton btnSave, @NonNull AppCompatImageButton btnShare,
      @NonNull ConstraintLayout contentContainer,
      @NonNull CustomLottieAnimationView customAnimationView,
      @NonNull ScrollingPagerIndicator indicator, @NonNull ScrollView nestedScrollView,
      @NonNull ViewPager2 pager, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TextView tvNumberAvatar) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.contentContainer = contentContainer;
    this.customAnimationView = customAnimationView;
    this.indicator = indicator;
    this.nestedScrollView = nestedScrollView;
    this.pager = pager;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.tvNumberAvatar = tvNumberAvatar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false means the root takes no layout params from a container and
   * stays detached.
   */
  @NonNull
  public static FragmentAvatarsPackPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarsPackPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done here with addView instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_avatars_pack_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a required child is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarsPackPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with id still holding the failed id. For example, if btn_save is absent, id equals
    // R.id.btn_save and the message names that resource.
    missingId: {
      id = R.id.bottomPanel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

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

      // The root itself is this view, so it is cast rather than searched for by id. A root that is
      // not a ScrollView throws ClassCastException here.
      ScrollView nestedScrollView = (ScrollView) rootView;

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

      id = R.id.tvNumberAvatar;
      TextView tvNumberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberAvatar == null) {
        break missingId;
      }

      // Reached only when all ten id lookups have found their views. The root is cast again, this
      // time for the rootView field.
      return new FragmentAvatarsPackPagerBinding((ScrollView) rootView, bottomPanel, btnBack,
          btnSave, btnShare, contentContainer, customAnimationView, indicator, nestedScrollView,
          pager, spaceLikeStatusBar, tvNumberAvatar);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is always one of the ids tried in the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
