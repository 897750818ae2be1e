/*
 * Binds list_item_banner_057, a ConstraintLayout row with a cancel button, text container, two
 * transparent frames, two guidelines, two Space markers, a subscription text, a
 * SelectiveSubsWithSwitchBlockView, a title and an image slot. bind walks these IDs in a fixed
 * nested order and stops at the first one it cannot find. The image slot is found as a plain View
 * and wrapped by LayoutImageBanner057Binding.bind. The row therefore exposes a nested binding
 * rather than the ImageView itself.
 */
package org.cyridex.aiart.presentation.features.banners.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.features.banners.R;
import org.cyridex.aiart.presentation.features.banners.widget.SelectiveSubsWithSwitchBlockView;

public final class ListItemBanner057Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final ConstraintLayout containerText;

    @NonNull
    public final FrameLayout frameTransparentBottom;

    @NonNull
    public final FrameLayout frameTransparentTop;

    @NonNull
    public final Guideline guidelineNavigationBar;

    @NonNull
    public final Guideline guidelineStatusBar;

    /**
     * Nested binding for the image slot; the ImageView is reached through image.image or
     * image.getRoot(), which are the same object.
     */
    @NonNull
    public final LayoutImageBanner057Binding image;

    @NonNull
    public final Space spaceImageCenter;

    @NonNull
    public final Space spaceTitleCenter;

    @NonNull
    public final TextView subsText0;

    @NonNull
    public final SelectiveSubsWithSwitchBlockView subsWithSwitchBlockView;

    @NonNull
    public final TextView title;

    @NonNull
    public static ListItemBanner057Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBanner057Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params at inflation and the addView below attaches the
        // root, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.list_item_banner_057, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private: instances come only from bind, which passes non-null views and a ready nested
     * binding.
     */
    private ListItemBanner057Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnCancel, @NonNull ConstraintLayout containerText,
            @NonNull FrameLayout frameTransparentBottom,
            @NonNull FrameLayout frameTransparentTop,
            @NonNull Guideline guidelineNavigationBar, @NonNull Guideline guidelineStatusBar,
            @NonNull LayoutImageBanner057Binding image, @NonNull Space spaceImageCenter,
            @NonNull Space spaceTitleCenter, @NonNull TextView subsText0,
            @NonNull SelectiveSubsWithSwitchBlockView subsWithSwitchBlockView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.containerText = containerText;
        this.frameTransparentBottom = frameTransparentBottom;
        this.frameTransparentTop = frameTransparentTop;
        this.guidelineNavigationBar = guidelineNavigationBar;
        this.guidelineStatusBar = guidelineStatusBar;
        this.image = image;
        this.spaceImageCenter = spaceImageCenter;
        this.spaceTitleCenter = spaceTitleCenter;
        this.subsText0 = subsText0;
        this.subsWithSwitchBlockView = subsWithSwitchBlockView;
        this.title = title;
    }

    @NonNull
    public static ListItemBanner057Binding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so the exception below names the first missing
        // child. For example, with no frame_transparent_top, id stays at that value and later IDs
        // are never tried.
        int id = R.id.btn_cancel;
        ImageView btnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.container_text;
            ConstraintLayout containerText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerText != null) {
                id = R.id.frame_transparent_bottom;
                FrameLayout frameTransparentBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameTransparentBottom != null) {
                    id = R.id.frame_transparent_top;
                    // Top and bottom frames are distinct IDs, checked in bottom-then-top order.
                    FrameLayout frameTransparentTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (frameTransparentTop != null) {
                        id = R.id.guideline_navigation_bar;
                        Guideline guidelineNavigationBar = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (guidelineNavigationBar != null) {
                            id = R.id.guideline_status_bar;
                            Guideline guidelineStatusBar = (Guideline) ViewBindings.findChildViewById(rootView, id);
                            if (guidelineStatusBar != null) {
                                id = R.id.image;
                                // Kept as a plain View because the nested bind performs its own
                                // cast to ImageView.
                                View image = ViewBindings.findChildViewById(rootView, id);
                                if (image != null) {
                                    // The nested bind runs before the remaining lookups, so a
                                    // non-ImageView image slot throws ClassCastException even if
                                    // later IDs such as title are also missing.
                                    LayoutImageBanner057Binding imageBinding = LayoutImageBanner057Binding.bind(image);
                                    id = R.id.space_image_center;
                                    // The two Space views are required like any visible child;
                                    // removing either from the layout makes bind throw.
                                    Space spaceImageCenter = (Space) ViewBindings.findChildViewById(rootView, id);
                                    if (spaceImageCenter != null) {
                                        id = R.id.space_title_center;
                                        Space spaceTitleCenter = (Space) ViewBindings.findChildViewById(rootView, id);
                                        if (spaceTitleCenter != null) {
                                            id = R.id.subs_text_0;
                                            TextView subsText0 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (subsText0 != null) {
                                                id = R.id.subs_with_switch_block_view;
                                                // The cast assumes the view with this ID is a
                                                // SelectiveSubsWithSwitchBlockView; another class
                                                // throws ClassCastException, not the missing-view
                                                // error.
                                                SelectiveSubsWithSwitchBlockView subsWithSwitchBlockView = (SelectiveSubsWithSwitchBlockView) ViewBindings.findChildViewById(rootView, id);
                                                if (subsWithSwitchBlockView != null) {
                                                    id = R.id.title;
                                                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (title != null) {
                                                        // The root cast comes last, after all twelve
                                                        // children are found; the constructor receives
                                                        // imageBinding, not the raw image view.
                                                        return new ListItemBanner057Binding((ConstraintLayout) rootView, btnCancel, containerText, frameTransparentBottom, frameTransparentTop, guidelineNavigationBar, guidelineStatusBar, imageBinding, spaceImageCenter, spaceTitleCenter, subsText0, subsWithSwitchBlockView, title);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName converts id to its resource name for the
        // message, such as the space_title_center entry when that Space is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
