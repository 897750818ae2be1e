/*
 * Binds the views of the fragment_avatars_step2 layout to final fields, including a RadioGroup and
 * three RadioButtons that are each found by their own id. The root is a ConstraintLayout. Both
 * inflate overloads end in bind, which can also be given an inflated root directly. bind resolves
 * the required children in a fixed order and returns a binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException that names the first missing id. contentContainer and
 * the root are the same view.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.widget.GenerateBtnView;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

public final class FragmentAvatarsStep2Binding implements ViewBinding {
  /**
   * The same object as contentContainer, because bind fills both from its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final GenerateBtnView btnContinue;

  /**
   * Taken from the root by a cast, not by id, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * The three buttons are resolved separately from radioGroupGender, and bind does not check how
   * they are nested.
   */
  @NonNull
  public final RadioButton itemFemale;

  @NonNull
  public final RadioButton itemMale;

  @NonNull
  public final RadioButton itemOther;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TextView tvTitle;

  private FragmentAvatarsStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomPanel, @NonNull AppCompatImageButton btnBack,
      @NonNull GenerateBtnView btnContinue, @NonNull ConstraintLayout contentContainer,
      @NonNull RadioButton itemFemale, @NonNull RadioButton itemMale, @NonNull RadioButton itemOther,
      @NonNull RadioGroup radioGroupGender, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.contentContainer = contentContainer;
    this.itemFemale = itemFemale;
    this.itemMale = itemMale;
    this.itemOther = itemOther;
    this.radioGroupGender = radioGroupGender;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarsStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarsStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching happens through
    // addView below. Because of that call, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_avatars_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching was requested, a failure in bind surfaces after the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarsStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup jumps out of this block past the return, with id still naming the lookup
    // that failed. For example, a missing itemOther leaves id at R.id.itemOther.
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

      id = R.id.btnContinue;
      GenerateBtnView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // This view is the root itself, so a cast replaces the id search. A root of another type
      // throws ClassCastException.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.itemFemale;
      RadioButton itemFemale = ViewBindings.findChildViewById(rootView, id);
      if (itemFemale == null) {
        break missingId;
      }

      id = R.id.itemMale;
      RadioButton itemMale = ViewBindings.findChildViewById(rootView, id);
      if (itemMale == null) {
        break missingId;
      }

      id = R.id.itemOther;
      RadioButton itemOther = ViewBindings.findChildViewById(rootView, id);
      if (itemOther == null) {
        break missingId;
      }

      // The group is required like any other view, so its absence also ends the search and is
      // reported by name.
      id = R.id.radioGroupGender;
      RadioGroup radioGroupGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGender == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all nine id lookups have returned views. The root is cast again for
      // rootView.
      return new FragmentAvatarsStep2Binding((ConstraintLayout) rootView, bottomPanel, btnBack,
          btnContinue, contentContainer, itemFemale, itemMale, itemOther, radioGroupGender,
          spaceLikeStatusBar, tvTitle);
    }
    // Reached only via a break, so id is always one of the ids tried above; getResourceName makes
    // it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
