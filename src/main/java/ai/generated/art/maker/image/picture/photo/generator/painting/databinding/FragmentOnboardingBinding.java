/*
 * Builds a typed holder for the fragment_onboarding layout. Inflation leads to bind, which
 * resolves five required children, including a ViewPager2 and an IndicatorView, and passes them to
 * the private constructor with the root cast to ConstraintLayout. If any child is missing, binding
 * stops with an exception naming that resource, so a returned instance never has a null field.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.zhpan.indicator.IndicatorView;

public final class FragmentOnboardingBinding implements ViewBinding {
  /**
   * Bind casts the view it receives to ConstraintLayout, so the layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView tvTouAndPp;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reachable only through bind, after every argument has been checked for null.
   */
  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull MaterialButton dismissButton,
      @NonNull IndicatorView indicatorView, @NonNull TextView tvTouAndPp,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.dismissButton = dismissButton;
    this.indicatorView = indicatorView;
    this.tvTouAndPp = tvTouAndPp;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, while parent, if given,
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    // The manual add needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks out of this block, skipping the return, with id holding the ID that
    // failed.
    missingId: {
      // Children are checked in this order, so if both continueButton and viewPager are absent,
      // only continueButton is reported.
      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.tvTouAndPp;
      TextView tvTouAndPp = ViewBindings.findChildViewById(rootView, id);
      if (tvTouAndPp == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all five views were found. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, continueButton,
          dismissButton, indicatorView, tvTouAndPp, viewPager);
    }
    // Resolves the failing ID to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
