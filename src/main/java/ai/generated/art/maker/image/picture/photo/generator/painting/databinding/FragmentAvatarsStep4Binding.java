/*
 * Gives typed, non-null references to the root and six child views of the fragment_avatars_step4
 * layout. Both inflate overloads end in bind, which looks up each child id under the root in a
 * fixed order. It builds an instance only when every lookup succeeds, and otherwise throws with
 * the first absent id. The root is stored twice, as rootView and as contentContainer, so both
 * fields refer to one ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;

public final class FragmentAvatarsStep4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * Not a separate child: bind fills it with the root view cast to ConstraintLayout, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvProgressView;

  @NonNull
  public final TextView tvTitle;

  private FragmentAvatarsStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull ConstraintLayout contentContainer,
      @NonNull LottieAnimationView progressView, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TextView tvDesc1, @NonNull TextView tvProgressView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentContainer = contentContainer;
    this.progressView = progressView;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.tvDesc1 = tvDesc1;
    this.tvProgressView = tvProgressView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentAvatarsStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarsStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the explicit addView below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_avatars_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarsStep4Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btn_back;
      // The id variable is set before each lookup so that, if the break is taken, it still names
      // the view that was not found beneath rootView.
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The root is reused here rather than looked up. A root that is not a ConstraintLayout fails
      // here with a ClassCastException, before the remaining lookups run.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.progressView;
      LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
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

      id = R.id.tvProgressView;
      TextView tvProgressView = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentAvatarsStep4Binding((ConstraintLayout) rootView, btnBack,
          contentContainer, progressView, spaceLikeStatusBar, tvDesc1, tvProgressView, tvTitle);
    }
    // For example, if btn_back is found but progressView is not, id still holds R.id.progressView
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
