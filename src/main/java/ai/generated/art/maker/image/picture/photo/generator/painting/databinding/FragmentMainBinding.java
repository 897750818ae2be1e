/*
 * Builds a typed holder for the fragment_main layout. Both inflate overloads create the view tree
 * and hand it to bind. Bind looks up thirteen required children by ID and passes them, with the
 * root cast to ConstraintLayout, to the private constructor. Because bind is the only code that
 * calls the constructor, an instance exists only once every lookup has succeeded, so no public
 * field is ever null. Each field is final and assigned once, pointing at the live view inside the
 * inflated tree.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. Bind casts it to ConstraintLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayoutCompat btnPrem;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group helper: setting its visibility changes every view it references, and
   * those references live in the layout, not in this class.
   */
  @NonNull
  public final Group groupLabelNew;

  @NonNull
  public final ImageView ivPromoArrowUp;

  @NonNull
  public final ImageButton ivSettings;

  @NonNull
  public final FragmentContainerView localFragments;

  @NonNull
  public final Space spaceBaseLineAppName;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppNamePostfix;

  @NonNull
  public final AppCompatTextView tvPromoNew;

  /**
   * Called only from bind, which has already null-checked every view argument, so no checks are
   * repeated here.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull LinearLayoutCompat btnPrem, @NonNull View divider, @NonNull Group groupLabelNew,
      @NonNull ImageView ivPromoArrowUp, @NonNull ImageButton ivSettings,
      @NonNull FragmentContainerView localFragments, @NonNull Space spaceBaseLineAppName,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull TextView tvAppName,
      @NonNull TextView tvAppNamePostfix, @NonNull AppCompatTextView tvPromoNew) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomNavigationView = bottomNavigationView;
    this.btnPrem = btnPrem;
    this.divider = divider;
    this.groupLabelNew = groupLabelNew;
    this.ivPromoArrowUp = ivPromoArrowUp;
    this.ivSettings = ivSettings;
    this.localFragments = localFragments;
    this.spaceBaseLineAppName = spaceBaseLineAppName;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.tvAppName = tvAppName;
    this.tvAppNamePostfix = tvAppNamePostfix;
    this.tvPromoNew = tvPromoNew;
  }

  /**
   * Returns the root stored at construction, so repeated calls yield the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Use when there is no parent: the root is not attached anywhere and gets no layout params from
   * a parent.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes be resolved against
    // parent while still returning the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // Attaching by hand after inflating keeps root as the value given to bind. Parent must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Shared failure exit: a null lookup breaks past the return and leaves id holding the ID that
    // failed. For example, a layout lacking only tvAppName reaches the throw with id equal to
    // R.id.tvAppName, even though bg and the earlier views were found.
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest one in this
      // sequence is named.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.btnPrem;
      LinearLayoutCompat btnPrem = ViewBindings.findChildViewById(rootView, id);
      if (btnPrem == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.groupLabelNew;
      Group groupLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (groupLabelNew == null) {
        break missingId;
      }

      id = R.id.ivPromoArrowUp;
      ImageView ivPromoArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoArrowUp == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageButton ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.localFragments;
      FragmentContainerView localFragments = ViewBindings.findChildViewById(rootView, id);
      if (localFragments == null) {
        break missingId;
      }

      id = R.id.spaceBaseLineAppName;
      Space spaceBaseLineAppName = ViewBindings.findChildViewById(rootView, id);
      if (spaceBaseLineAppName == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppNamePostfix;
      TextView tvAppNamePostfix = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNamePostfix == null) {
        break missingId;
      }

      id = R.id.tvPromoNew;
      AppCompatTextView tvPromoNew = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoNew == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentMainBinding((ConstraintLayout) rootView, bg, bottomNavigationView, btnPrem,
          divider, groupLabelNew, ivPromoArrowUp, ivSettings, localFragments, spaceBaseLineAppName,
          spaceLikeStatusBar, tvAppName, tvAppNamePostfix, tvPromoNew);
    }
    // Turns the numeric ID into its full package:type/entry resource name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning a binding with a null field, makes a layout that drops
    // or renames a required view fail at bind time instead of at the field's first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
