/*
 * Binds the list_item_subscription_001 layout, a ConstraintLayout root with fourteen child
 * references. These are a cancel ImageView, a ConstraintLayout container_text, a
 * SpaceLikeStatusBarView, a nested LayoutSpaceStatusBarBinding, a SelectiveSubsBlockView, four
 * image and four text views numbered 0 to 3, and a title. inflate builds the tree and hands it to
 * bind. bind finds each child by id in a fixed order. For status_bar_view, bind also wraps the
 * found view in its own LayoutSpaceStatusBarBinding. A binding is returned only when every lookup
 * succeeds; otherwise a NullPointerException names the first missing id.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;
import org.cyridex.aiart.app.view.widget.subs.SelectiveSubsBlockView;

public final class ListItemSubscription001Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ConstraintLayout containerText;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  /**
   * Unlike the other fields, this holds a nested binding built from the status_bar_view child, not
   * the raw view. Its views are reached through this object.
   */
  @NonNull
  public final LayoutSpaceStatusBarBinding statusBarView;

  @NonNull
  public final SelectiveSubsBlockView subsBlockView;

  /**
   * The four images subsImage0 to subsImage3 are looked up as subs_image_0 to subs_image_3, in
   * index order.
   */
  @NonNull
  public final ImageView subsImage0;

  @NonNull
  public final ImageView subsImage1;

  @NonNull
  public final ImageView subsImage2;

  @NonNull
  public final ImageView subsImage3;

  /**
   * subsText0 to subsText3 map to subs_text_0 to subs_text_3 and are checked after all four
   * images.
   */
  @NonNull
  public final TextView subsText0;

  @NonNull
  public final TextView subsText1;

  @NonNull
  public final TextView subsText2;

  @NonNull
  public final TextView subsText3;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every argument was found non-null. The parameter order matches the
   * field order.
   */
  private ListItemSubscription001Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancel, @NonNull ConstraintLayout containerText,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull LayoutSpaceStatusBarBinding statusBarView,
      @NonNull SelectiveSubsBlockView subsBlockView, @NonNull ImageView subsImage0,
      @NonNull ImageView subsImage1, @NonNull ImageView subsImage2, @NonNull ImageView subsImage3,
      @NonNull TextView subsText0, @NonNull TextView subsText1, @NonNull TextView subsText2,
      @NonNull TextView subsText3, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.containerText = containerText;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.statusBarView = statusBarView;
    this.subsBlockView = subsBlockView;
    this.subsImage0 = subsImage0;
    this.subsImage1 = subsImage1;
    this.subsImage2 = subsImage2;
    this.subsImage3 = subsImage3;
    this.subsText0 = subsText0;
    this.subsText1 = subsText1;
    this.subsText2 = subsText2;
    this.subsText3 = subsText3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubscription001Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false so inflate returns the inflated root for bind. When attachToParent is true,
   * the root is added afterwards, and parent must be non-null.
   */
  @NonNull
  public static ListItemSubscription001Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_subscription_001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubscription001Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The checks run btn_cancel, container_text, space_like_status_bar, status_bar_view,
    // subs_block_view, subs_image_0 to 3, subs_text_0 to 3, then title. For example, if
    // subs_image_2 and title are both absent, the block exits at subs_image_2 with that id, and
    // the later lookups never run.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.container_text;
      ConstraintLayout containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // Fetched as a plain View because only its nested binding is stored, so no specific type is
      // needed here.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }
      // This runs before subs_block_view is looked up, so any exception from the nested bind
      // surfaces ahead of later missing-view checks.
      LayoutSpaceStatusBarBinding binding_statusBarView = LayoutSpaceStatusBarBinding.bind(statusBarView);

      id = R.id.subs_block_view;
      SelectiveSubsBlockView subsBlockView = ViewBindings.findChildViewById(rootView, id);
      if (subsBlockView == null) {
        break missingId;
      }

      id = R.id.subs_image_0;
      ImageView subsImage0 = ViewBindings.findChildViewById(rootView, id);
      if (subsImage0 == null) {
        break missingId;
      }

      id = R.id.subs_image_1;
      ImageView subsImage1 = ViewBindings.findChildViewById(rootView, id);
      if (subsImage1 == null) {
        break missingId;
      }

      id = R.id.subs_image_2;
      ImageView subsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (subsImage2 == null) {
        break missingId;
      }

      id = R.id.subs_image_3;
      ImageView subsImage3 = ViewBindings.findChildViewById(rootView, id);
      if (subsImage3 == null) {
        break missingId;
      }

      id = R.id.subs_text_0;
      TextView subsText0 = ViewBindings.findChildViewById(rootView, id);
      if (subsText0 == null) {
        break missingId;
      }

      id = R.id.subs_text_1;
      TextView subsText1 = ViewBindings.findChildViewById(rootView, id);
      if (subsText1 == null) {
        break missingId;
      }

      id = R.id.subs_text_2;
      TextView subsText2 = ViewBindings.findChildViewById(rootView, id);
      if (subsText2 == null) {
        break missingId;
      }

      id = R.id.subs_text_3;
      TextView subsText3 = ViewBindings.findChildViewById(rootView, id);
      if (subsText3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException. The nested binding is passed in place of the raw status bar view.
      return new ListItemSubscription001Binding((ConstraintLayout) rootView, btnCancel,
          containerText, spaceLikeStatusBar, binding_statusBarView, subsBlockView, subsImage0,
          subsImage1, subsImage2, subsImage3, subsText0, subsText1, subsText2, subsText3, title);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
