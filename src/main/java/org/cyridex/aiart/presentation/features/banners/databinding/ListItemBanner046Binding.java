/*
 * Binds list_item_banner_046, a ConstraintLayout row with two cancel buttons, a text container,
 * two guidelines, four subscription text views, a SelectiveSubsWithSwitchBlockView and a title.
 * inflate creates the tree and passes it to bind, which looks up the eleven children one at a time
 * in a fixed order. Each lookup is nested inside the previous success. The first missing child
 * stops the chain and becomes the subject of the thrown exception, so a returned binding has every
 * field set.
 */
package org.cyridex.aiart.presentation.features.banners.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.features.banners.R;
import org.cyridex.aiart.presentation.features.banners.widget.SelectiveSubsWithSwitchBlockView;

public final class ListItemBanner046Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Fields mirror the IDs resolved in bind; all are final and set once in the private
     * constructor, so none can be swapped after binding.
     */
    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final ImageView btnCancelRight;

    @NonNull
    public final ConstraintLayout containerText;

    @NonNull
    public final Guideline guidelineNavigationBar;

    @NonNull
    public final Guideline guidelineStatusBar;

    @NonNull
    public final TextView subsText0;

    @NonNull
    public final TextView subsText1;

    @NonNull
    public final TextView subsText2;

    @NonNull
    public final TextView subsText3;

    @NonNull
    public final SelectiveSubsWithSwitchBlockView subsWithSwitchBlockView;

    @NonNull
    public final TextView title;

    @NonNull
    public static ListItemBanner046Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBanner046Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attachment is left to the addView call, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_banner_046, parent, false);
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
     * Only bind calls this constructor, after every argument has been found non-null.
     */
    private ListItemBanner046Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnCancel, @NonNull ImageView btnCancelRight,
            @NonNull ConstraintLayout containerText,
            @NonNull Guideline guidelineNavigationBar, @NonNull Guideline guidelineStatusBar,
            @NonNull TextView subsText0, @NonNull TextView subsText1,
            @NonNull TextView subsText2, @NonNull TextView subsText3,
            @NonNull SelectiveSubsWithSwitchBlockView subsWithSwitchBlockView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnCancelRight = btnCancelRight;
        this.containerText = containerText;
        this.guidelineNavigationBar = guidelineNavigationBar;
        this.guidelineStatusBar = guidelineStatusBar;
        this.subsText0 = subsText0;
        this.subsText1 = subsText1;
        this.subsText2 = subsText2;
        this.subsText3 = subsText3;
        this.subsWithSwitchBlockView = subsWithSwitchBlockView;
        this.title = title;
    }

    @NonNull
    public static ListItemBanner046Binding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and never after a success, so on failure it equals
        // the ID that returned null.
        int id = R.id.btn_cancel;
        ImageView btnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btn_cancel_right;
            // btn_cancel_right is separate from btn_cancel and both are required, so a layout with
            // only one cancel button cannot bind.
            ImageView btnCancelRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelRight != null) {
                id = R.id.container_text;
                ConstraintLayout containerText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (containerText != null) {
                    id = R.id.guideline_navigation_bar;
                    // Guidelines are looked up like any other child; a missing guideline fails
                    // binding just as a missing text would.
                    Guideline guidelineNavigationBar = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (guidelineNavigationBar != null) {
                        id = R.id.guideline_status_bar;
                        Guideline guidelineStatusBar = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (guidelineStatusBar != null) {
                            // The four subscription texts are checked in index order 0 to 3; if
                            // subs_text_2 is absent, subsText0 and subsText1 are found and
                            // discarded, and the error names subs_text_2.
                            id = R.id.subs_text_0;
                            TextView subsText0 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subsText0 != null) {
                                id = R.id.subs_text_1;
                                TextView subsText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subsText1 != null) {
                                    id = R.id.subs_text_2;
                                    TextView subsText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (subsText2 != null) {
                                        id = R.id.subs_text_3;
                                        TextView subsText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (subsText3 != null) {
                                            id = R.id.subs_with_switch_block_view;
                                            // The cast assumes the view with this ID is a
                                            // SelectiveSubsWithSwitchBlockView; another type
                                            // throws ClassCastException rather than the
                                            // missing-view message.
                                            SelectiveSubsWithSwitchBlockView subsWithSwitchBlockView = (SelectiveSubsWithSwitchBlockView) ViewBindings.findChildViewById(rootView, id);
                                            if (subsWithSwitchBlockView != null) {
                                                id = R.id.title;
                                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (title != null) {
                                                    // The root cast comes last, so a
                                                    // non-ConstraintLayout root is reported only after
                                                    // all eleven children are found.
                                                    return new ListItemBanner046Binding((ConstraintLayout) rootView, btnCancel, btnCancelRight, containerText, guidelineNavigationBar, guidelineStatusBar, subsText0, subsText1, subsText2, subsText3, subsWithSwitchBlockView, title);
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
        // getResourceName resolves the numeric id into its resource name; for example, a missing
        // title yields a message ending in the title entry's name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
