/*
 * Gives typed, non-null references to the LinearLayout root of the fragment_debug layout and 26
 * views beneath it: fourteen Buttons, six SwitchMaterial toggles, three TextViews, a
 * TextInputEditText, a TextInputLayout and a TitleBarView. Callers get an instance from either
 * inflate overload or from bind on an existing view, and all three paths end in bind. bind
 * resolves every id in one fixed order and returns only when all 26 are present. If any is absent,
 * no instance is created and a NullPointerException names the first absent id in that order.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.cyridex.aiart.presentation.uikit.widget.TitleBarView;

public final class FragmentDebugBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial billingInitWaitingSwitch;

  @NonNull
  public final Button btnAdInterstitial;

  @NonNull
  public final Button btnAdRewarded;

  @NonNull
  public final Button btnAddOneFreeGeneration;

  @NonNull
  public final Button btnAddThreeFreeGeneration;

  @NonNull
  public final Button btnConsumeLifeTimeProduct;

  @NonNull
  public final Button btnCopyPushNotificationsToken;

  @NonNull
  public final Button btnCrash;

  @NonNull
  public final Button btnHtmlBannerSettings;

  @NonNull
  public final Button btnOpenOnboarding;

  @NonNull
  public final Button btnOpenSpecialOffer;

  @NonNull
  public final Button btnSetLastVersion;

  @NonNull
  public final Button btnShowAdMediationDebuger;

  @NonNull
  public final Button btnShowSubsHistory;

  @NonNull
  public final Button btnStopSpecialOffer;

  @NonNull
  public final TextView buildInfoTitle;

  @NonNull
  public final TextInputEditText lastVersionInput;

  @NonNull
  public final TextInputLayout lastVersionInputLayout;

  @NonNull
  public final SwitchMaterial shortSubscriptionSwitch;

  @NonNull
  public final SwitchMaterial simulateExceptionAdNotAvailable;

  @NonNull
  public final SwitchMaterial simulateFastTuneBranchMode;

  @NonNull
  public final SwitchMaterial simulateGenerationResponse;

  @NonNull
  public final SwitchMaterial simulatePermanentSubscriptionSwitch;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvAdvertising;

  @NonNull
  public final TextView tvFreeGenerationCount;

  /**
   * Private, so every instance comes from bind with all fields already checked non-null. Arguments
   * are positional and many share the Button or SwitchMaterial type, so reordering them here or in
   * bind still compiles but would swap which widget a field holds.
   */
  private FragmentDebugBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial billingInitWaitingSwitch, @NonNull Button btnAdInterstitial,
      @NonNull Button btnAdRewarded, @NonNull Button btnAddOneFreeGeneration,
      @NonNull Button btnAddThreeFreeGeneration, @NonNull Button btnConsumeLifeTimeProduct,
      @NonNull Button btnCopyPushNotificationsToken, @NonNull Button btnCrash,
      @NonNull Button btnHtmlBannerSettings, @NonNull Button btnOpenOnboarding,
      @NonNull Button btnOpenSpecialOffer, @NonNull Button btnSetLastVersion,
      @NonNull Button btnShowAdMediationDebuger, @NonNull Button btnShowSubsHistory,
      @NonNull Button btnStopSpecialOffer, @NonNull TextView buildInfoTitle,
      @NonNull TextInputEditText lastVersionInput,
      @NonNull TextInputLayout lastVersionInputLayout,
      @NonNull SwitchMaterial shortSubscriptionSwitch,
      @NonNull SwitchMaterial simulateExceptionAdNotAvailable,
      @NonNull SwitchMaterial simulateFastTuneBranchMode,
      @NonNull SwitchMaterial simulateGenerationResponse,
      @NonNull SwitchMaterial simulatePermanentSubscriptionSwitch,
      @NonNull TitleBarView titleBarView, @NonNull TextView tvAdvertising,
      @NonNull TextView tvFreeGenerationCount) {
    this.rootView = rootView;
    this.billingInitWaitingSwitch = billingInitWaitingSwitch;
    this.btnAdInterstitial = btnAdInterstitial;
    this.btnAdRewarded = btnAdRewarded;
    this.btnAddOneFreeGeneration = btnAddOneFreeGeneration;
    this.btnAddThreeFreeGeneration = btnAddThreeFreeGeneration;
    this.btnConsumeLifeTimeProduct = btnConsumeLifeTimeProduct;
    this.btnCopyPushNotificationsToken = btnCopyPushNotificationsToken;
    this.btnCrash = btnCrash;
    this.btnHtmlBannerSettings = btnHtmlBannerSettings;
    this.btnOpenOnboarding = btnOpenOnboarding;
    this.btnOpenSpecialOffer = btnOpenSpecialOffer;
    this.btnSetLastVersion = btnSetLastVersion;
    this.btnShowAdMediationDebuger = btnShowAdMediationDebuger;
    this.btnShowSubsHistory = btnShowSubsHistory;
    this.btnStopSpecialOffer = btnStopSpecialOffer;
    this.buildInfoTitle = buildInfoTitle;
    this.lastVersionInput = lastVersionInput;
    this.lastVersionInputLayout = lastVersionInputLayout;
    this.shortSubscriptionSwitch = shortSubscriptionSwitch;
    this.simulateExceptionAdNotAvailable = simulateExceptionAdNotAvailable;
    this.simulateFastTuneBranchMode = simulateFastTuneBranchMode;
    this.simulateGenerationResponse = simulateGenerationResponse;
    this.simulatePermanentSubscriptionSwitch = simulatePermanentSubscriptionSwitch;
    this.titleBarView = titleBarView;
    this.tvAdvertising = tvAdvertising;
    this.tvFreeGenerationCount = tvFreeGenerationCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the returned root has no
   * container layout params until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build root layout params that match the container, while
    // false keeps it from attaching. Attaching is done only by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // When every lookup succeeds, the return inside this block leaves the method. The two
    // statements after the block therefore run only after a break, with id holding the missing
    // view's id.
    missingId: {
      // Lookups run in this order, so when several views are absent, only the first one here is
      // reported.
      id = R.id.billingInitWaitingSwitch;
      SwitchMaterial billingInitWaitingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (billingInitWaitingSwitch == null) {
        break missingId;
      }

      id = R.id.btnAdInterstitial;
      Button btnAdInterstitial = ViewBindings.findChildViewById(rootView, id);
      if (btnAdInterstitial == null) {
        break missingId;
      }

      id = R.id.btnAdRewarded;
      Button btnAdRewarded = ViewBindings.findChildViewById(rootView, id);
      if (btnAdRewarded == null) {
        break missingId;
      }

      id = R.id.btnAddOneFreeGeneration;
      Button btnAddOneFreeGeneration = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOneFreeGeneration == null) {
        break missingId;
      }

      id = R.id.btnAddThreeFreeGeneration;
      Button btnAddThreeFreeGeneration = ViewBindings.findChildViewById(rootView, id);
      if (btnAddThreeFreeGeneration == null) {
        break missingId;
      }

      id = R.id.btnConsumeLifeTimeProduct;
      Button btnConsumeLifeTimeProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnConsumeLifeTimeProduct == null) {
        break missingId;
      }

      id = R.id.btnCopyPushNotificationsToken;
      Button btnCopyPushNotificationsToken = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPushNotificationsToken == null) {
        break missingId;
      }

      // Worked case: if the layout lacks btnCrash, the seven lookups before it succeed, then id is
      // R.id.btnCrash when the break is taken. The exception message then ends with the resource
      // name for that id.
      id = R.id.btnCrash;
      Button btnCrash = ViewBindings.findChildViewById(rootView, id);
      if (btnCrash == null) {
        break missingId;
      }

      id = R.id.btnHtmlBannerSettings;
      Button btnHtmlBannerSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnHtmlBannerSettings == null) {
        break missingId;
      }

      id = R.id.btnOpenOnboarding;
      Button btnOpenOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenOnboarding == null) {
        break missingId;
      }

      id = R.id.btnOpenSpecialOffer;
      Button btnOpenSpecialOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSpecialOffer == null) {
        break missingId;
      }

      id = R.id.btnSetLastVersion;
      Button btnSetLastVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnSetLastVersion == null) {
        break missingId;
      }

      id = R.id.btnShowAdMediationDebuger;
      Button btnShowAdMediationDebuger = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAdMediationDebuger == null) {
        break missingId;
      }

      id = R.id.btnShowSubsHistory;
      Button btnShowSubsHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnShowSubsHistory == null) {
        break missingId;
      }

      id = R.id.btnStopSpecialOffer;
      Button btnStopSpecialOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnStopSpecialOffer == null) {
        break missingId;
      }

      // The layout id is snake_case while the field is camelCase; renaming the id in the layout
      // means updating the R.id reference here, or R.id.build_info_title no longer resolves.
      id = R.id.build_info_title;
      TextView buildInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (buildInfoTitle == null) {
        break missingId;
      }

      id = R.id.lastVersionInput;
      // findChildViewById infers its return type from the variable, so a view with this id whose
      // class is not TextInputEditText fails with a ClassCastException on this assignment rather
      // than returning null.
      TextInputEditText lastVersionInput = ViewBindings.findChildViewById(rootView, id);
      if (lastVersionInput == null) {
        break missingId;
      }

      // The input and its layout are looked up separately from rootView, each by its own id, and
      // each must exist for bind to succeed.
      id = R.id.lastVersionInputLayout;
      TextInputLayout lastVersionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastVersionInputLayout == null) {
        break missingId;
      }

      id = R.id.shortSubscriptionSwitch;
      SwitchMaterial shortSubscriptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shortSubscriptionSwitch == null) {
        break missingId;
      }

      id = R.id.simulateExceptionAdNotAvailable;
      SwitchMaterial simulateExceptionAdNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (simulateExceptionAdNotAvailable == null) {
        break missingId;
      }

      id = R.id.simulateFastTuneBranchMode;
      SwitchMaterial simulateFastTuneBranchMode = ViewBindings.findChildViewById(rootView, id);
      if (simulateFastTuneBranchMode == null) {
        break missingId;
      }

      id = R.id.simulateGenerationResponse;
      SwitchMaterial simulateGenerationResponse = ViewBindings.findChildViewById(rootView, id);
      if (simulateGenerationResponse == null) {
        break missingId;
      }

      id = R.id.simulatePermanentSubscriptionSwitch;
      SwitchMaterial simulatePermanentSubscriptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (simulatePermanentSubscriptionSwitch == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      // A custom widget class: the layout must declare this exact class or a subclass under
      // title_bar_view for the assignment to succeed.
      TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_advertising;
      TextView tvAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertising == null) {
        break missingId;
      }

      id = R.id.tvFreeGenerationCount;
      TextView tvFreeGenerationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeGenerationCount == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all 26 lookups, so a root of another
      // type fails with a ClassCastException after the children were found.
      return new FragmentDebugBinding((LinearLayout) rootView, billingInitWaitingSwitch,
          btnAdInterstitial, btnAdRewarded, btnAddOneFreeGeneration, btnAddThreeFreeGeneration,
          btnConsumeLifeTimeProduct, btnCopyPushNotificationsToken, btnCrash, btnHtmlBannerSettings,
          btnOpenOnboarding, btnOpenSpecialOffer, btnSetLastVersion, btnShowAdMediationDebuger,
          btnShowSubsHistory, btnStopSpecialOffer, buildInfoTitle, lastVersionInput,
          lastVersionInputLayout, shortSubscriptionSwitch, simulateExceptionAdNotAvailable,
          simulateFastTuneBranchMode, simulateGenerationResponse, simulatePermanentSubscriptionSwitch,
          titleBarView, tvAdvertising, tvFreeGenerationCount);
    }
    // getResourceName turns the numeric id back into its package-qualified resource name, so the
    // message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, not a resource or state exception, so
    // callers catching it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
