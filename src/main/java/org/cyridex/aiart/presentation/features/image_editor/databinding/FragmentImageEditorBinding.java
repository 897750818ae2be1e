/*
 * Connects the image editor fragment's layout to typed fields. inflate builds the view tree from
 * fragment_image_editor and hands it to bind. bind looks up thirteen required child views by
 * resource id and creates the binding only when every one is found. Because the private
 * constructor is reached only through bind, each public field refers to a view inside one tree.
 * That tree's root is a ConstraintLayout, which getRootLayout and getRoot both return.
 */
package org.cyridex.aiart.presentation.features.image_editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.otaliastudios.zoom.ZoomLayout;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import org.cyridex.aiart.presentation.features.image_editor.R;
import org.cyridex.aiart.presentation.uikit.widget.BackBtnView;

/**
 * Instances hold only final references, so each binding stays tied to the single view tree that
 * was passed to bind.
 */
public final class FragmentImageEditorBinding implements ViewBinding {
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final BackBtnView btnBack;
    @NonNull
    public final ComposeView btnContinue;
    @NonNull
    public final PhotoEditorView imageEditorView;
    @NonNull
    public final LinearLayout instrumentalPanel;
    @NonNull
    public final ComposeView ivRedo;
    @NonNull
    public final ComposeView ivUndo;
    @NonNull
    public final ComposeView segmentButtonGroup;
    @NonNull
    public final Slider sliderWidthBrush;
    /**
     * toolbar and rootView are both ConstraintLayout but are different views: toolbar is found by
     * id somewhere below the root, while rootView is the root itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolbar;
    @NonNull
    public final LinearLayout undoRedoContainer;
    @NonNull
    public final View viewBrushSize;
    @NonNull
    public final ZoomLayout zoomContainer;
    /**
     * Kept private and exposed through getRootLayout and, typed as View, through getRoot.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Arguments are positional and several share a type: four ComposeView, two LinearLayout and
     * two View. Swapping two of them in bind's call still compiles but wires the wrong views to
     * the fields.
     */
    private FragmentImageEditorBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout, @NonNull View view, @NonNull BackBtnView backBtnView, @NonNull ComposeView composeView, @NonNull PhotoEditorView photoEditorView, @NonNull LinearLayout linearLayout, @NonNull ComposeView composeView2, @NonNull ComposeView composeView3, @NonNull ComposeView composeView4, @NonNull Slider slider, @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout2, @NonNull LinearLayout linearLayout2, @NonNull View view2, @NonNull ZoomLayout zoomLayout) {
        this.rootView = constraintLayout;
        this.bottomDivider = view;
        this.btnBack = backBtnView;
        this.btnContinue = composeView;
        this.imageEditorView = photoEditorView;
        this.instrumentalPanel = linearLayout;
        this.ivRedo = composeView2;
        this.ivUndo = composeView3;
        this.segmentButtonGroup = composeView4;
        this.sliderWidthBrush = slider;
        this.toolbar = constraintLayout2;
        this.undoRedoContainer = linearLayout2;
        this.viewBrushSize = view2;
        this.zoomContainer = zoomLayout;
    }

    @NonNull
    public static FragmentImageEditorBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the id
        // that failed. For example, if btn_continue is absent, the nesting skips all later lookups
        // and the exception below names btn_continue.
        int id = R.id.bottom_divider;
        View bottomDivider = ViewBindings.findChildViewById(view, id);
        if (bottomDivider != null) {
            id = R.id.btn_back;
            // The cast is not checked against the layout. A view with this id but a different
            // class throws ClassCastException instead of the missing-view error.
            BackBtnView backBtnView = (BackBtnView) ViewBindings.findChildViewById(view, id);
            if (backBtnView != null) {
                id = R.id.btn_continue;
                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
                if (composeView != null) {
                    id = R.id.imageEditorView;
                    PhotoEditorView photoEditorView = (PhotoEditorView) ViewBindings.findChildViewById(view, id);
                    if (photoEditorView != null) {
                        id = R.id.instrumental_panel;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.iv_redo;
                            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, id);
                            if (composeView2 != null) {
                                id = R.id.iv_undo;
                                ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(view, id);
                                if (composeView3 != null) {
                                    id = R.id.segmentButtonGroup;
                                    ComposeView composeView4 = (ComposeView) ViewBindings.findChildViewById(view, id);
                                    if (composeView4 != null) {
                                        id = R.id.sliderWidthBrush;
                                        Slider slider = (Slider) ViewBindings.findChildViewById(view, id);
                                        if (slider != null) {
                                            id = R.id.toolbar;
                                            androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (constraintLayout != null) {
                                                id = R.id.undo_redo_container;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout2 != null) {
                                                    id = R.id.viewBrushSize;
                                                    View viewBrushSize = ViewBindings.findChildViewById(view, id);
                                                    if (viewBrushSize != null) {
                                                        id = R.id.zoom_container;
                                                        ZoomLayout zoomLayout = (ZoomLayout) ViewBindings.findChildViewById(view, id);
                                                        if (zoomLayout != null) {
                                                            // Reached only after all thirteen lookups succeed.
                                                            // The passed view itself is cast to
                                                            // ConstraintLayout, so bind fails here if the
                                                            // layout's root is any other type.
                                                            return new FragmentImageEditorBinding((androidx.constraintlayout.widget.ConstraintLayout) view, bottomDivider, backBtnView, composeView, photoEditorView, linearLayout, composeView2, composeView3, composeView4, slider, constraintLayout, linearLayout2, viewBrushSize, zoomLayout);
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
        }
        // Reached when any lookup returned null. getResourceName turns the numeric id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static FragmentImageEditorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a
        // container itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentImageEditorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only as context for inflation, with attaching turned off. When
        // attachToParent is true, viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.fragment_image_editor, viewGroup, false);
        if (attachToParent) {
            // The view is attached before bind runs, so if bind then throws, the inflated tree is
            // still left in viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public View getRoot() {
        // Satisfies ViewBinding by returning the same object as getRootLayout, widened to View.
        return getRootLayout();
    }
}
