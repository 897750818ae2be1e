/*
 * Connects the remove-objects fragment's layout to typed fields. inflate builds the tree from
 * fragment_image_remove_objects and passes it to bind. bind requires twelve child views, among
 * them an error view, a progress layout and an original-image toggle. It constructs the binding
 * only when every lookup succeeds, so no public field is ever null.
 */
package org.cyridex.aiart.presentation.features.image_remove_objects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.zoom.ZoomLayout;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import org.cyridex.aiart.presentation.features.image_remove_objects.R;

public final class FragmentImageRemoveObjectsBinding implements ViewBinding {
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ComposeView btnOriginalShow;
    @NonNull
    public final ComposeView errorView;
    @NonNull
    public final PhotoEditorView imageEditorView;
    /**
     * Unlike the image editor binding, instrumentalPanel here is a ComposeView rather than a
     * LinearLayout.
     */
    @NonNull
    public final ComposeView instrumentalPanel;
    @NonNull
    public final ComposeView ivRedo;
    @NonNull
    public final ComposeView ivUndo;
    @NonNull
    public final FrameLayout progressLayout;
    /**
     * toolbar is a FrameLayout here, so code shared with the image editor binding cannot treat
     * both toolbars as one type.
     */
    @NonNull
    public final FrameLayout toolbar;
    @NonNull
    public final LinearLayout undoRedoContainer;
    @NonNull
    public final View viewBrushSize;
    @NonNull
    public final ZoomLayout zoomContainer;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Five of the arguments are ComposeView and two are FrameLayout. Their order must match the
     * fields assigned below, because a swap still compiles.
     */
    private FragmentImageRemoveObjectsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout, @NonNull View view, @NonNull ComposeView composeView, @NonNull ComposeView composeView2, @NonNull PhotoEditorView photoEditorView, @NonNull ComposeView composeView3, @NonNull ComposeView composeView4, @NonNull ComposeView composeView5, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayout, @NonNull View view2, @NonNull ZoomLayout zoomLayout) {
        this.rootView = constraintLayout;
        this.bottomDivider = view;
        this.btnOriginalShow = composeView;
        this.errorView = composeView2;
        this.imageEditorView = photoEditorView;
        this.instrumentalPanel = composeView3;
        this.ivRedo = composeView4;
        this.ivUndo = composeView5;
        this.progressLayout = frameLayout;
        this.toolbar = frameLayout2;
        this.undoRedoContainer = linearLayout;
        this.viewBrushSize = view2;
        this.zoomContainer = zoomLayout;
    }

    @NonNull
    public static FragmentImageRemoveObjectsBinding bind(@NonNull View view) {
        // Lookups run in a fixed order and stop at the first null, with id holding the last id
        // tried. If progressLayout is missing, bind never looks up toolbar or anything after it,
        // and the message names progressLayout.
        int id = R.id.bottom_divider;
        View bottomDivider = ViewBindings.findChildViewById(view, id);
        if (bottomDivider != null) {
            id = R.id.btnOriginalShow;
            // A view found under this id but of another class throws ClassCastException at the
            // cast rather than the missing-view exception.
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
            if (composeView != null) {
                id = R.id.errorView;
                ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, id);
                if (composeView2 != null) {
                    id = R.id.imageEditorView;
                    PhotoEditorView photoEditorView = (PhotoEditorView) ViewBindings.findChildViewById(view, id);
                    if (photoEditorView != null) {
                        id = R.id.instrumental_panel;
                        ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(view, id);
                        if (composeView3 != null) {
                            id = R.id.iv_redo;
                            ComposeView composeView4 = (ComposeView) ViewBindings.findChildViewById(view, id);
                            if (composeView4 != null) {
                                id = R.id.iv_undo;
                                ComposeView composeView5 = (ComposeView) ViewBindings.findChildViewById(view, id);
                                if (composeView5 != null) {
                                    id = R.id.progressLayout;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (frameLayout != null) {
                                        id = R.id.toolbar;
                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (frameLayout2 != null) {
                                            id = R.id.undo_redo_container;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout != null) {
                                                id = R.id.viewBrushSize;
                                                View viewBrushSize = ViewBindings.findChildViewById(view, id);
                                                if (viewBrushSize != null) {
                                                    id = R.id.zoom_container;
                                                    ZoomLayout zoomLayout = (ZoomLayout) ViewBindings.findChildViewById(view, id);
                                                    if (zoomLayout != null) {
                                                        // Requires the passed root to be a ConstraintLayout;
                                                        // the cast fails for any other root type.
                                                        return new FragmentImageRemoveObjectsBinding((androidx.constraintlayout.widget.ConstraintLayout) view, bottomDivider, composeView, composeView2, photoEditorView, composeView3, composeView4, composeView5, frameLayout, frameLayout2, linearLayout, viewBrushSize, zoomLayout);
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
        // Only reached when a lookup returned null. The resource name makes the message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static FragmentImageRemoveObjectsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached from any parent, so the caller adds getRoot() to the hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentImageRemoveObjectsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attaching turned off and attaches afterwards, so when attachToParent is
        // true viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_image_remove_objects, viewGroup, false);
        if (attachToParent) {
            // Attaching happens before bind, so a failing bind still leaves the new view inside
            // viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public View getRoot() {
        // Returns the same root as getRootLayout, typed as View to meet the ViewBinding contract.
        return getRootLayout();
    }
}
