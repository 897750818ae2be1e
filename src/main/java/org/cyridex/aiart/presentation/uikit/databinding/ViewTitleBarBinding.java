/*
 * Gives typed access to a title bar made of an action image button, a BackBtnView, a divider view,
 * a Space, a title text and a ConstraintLayout container. inflate adds the layout's views into the
 * given parent and binds that parent, so the parent is the root returned by getRoot. bind builds
 * the binding only when all six lookups succeed; otherwise it throws a NullPointerException naming
 * the first missing id. The fields are final, so a binding never points at a different view after
 * creation.
 */
package org.cyridex.aiart.presentation.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.R;
import org.cyridex.aiart.presentation.uikit.widget.BackBtnView;

public final class ViewTitleBarBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageButton action;

    @NonNull
    public final BackBtnView btnBack;

    @NonNull
    public final View divider;

    @NonNull
    public final Space space;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ConstraintLayout titleContainer;

    @NonNull
    private final View rootView;

    private ViewTitleBarBinding(@NonNull View rootView, @NonNull AppCompatImageButton action,
            @NonNull BackBtnView btnBack, @NonNull View divider, @NonNull Space space,
            @NonNull AppCompatTextView title, @NonNull ConstraintLayout titleContainer) {
        this.rootView = rootView;
        this.action = action;
        this.btnBack = btnBack;
        this.divider = divider;
        this.space = space;
        this.title = title;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in the order action, btn_back, divider, space, title, title_container, and each
     * one is nested inside the previous success. id is reassigned before each lookup. So a layout
     * missing only title reports title in the error, and a layout missing both divider and title
     * reports divider.
     */
    @NonNull
    public static ViewTitleBarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.action;
        AppCompatImageButton action = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
        if (action != null) {
            id = R.id.btn_back;
            BackBtnView btnBack = (BackBtnView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.divider;
                // divider is kept as a plain View with no cast, so a view of any class with this
                // id is accepted.
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.space;
                    Space space = (Space) ViewBindings.findChildViewById(rootView, id);
                    if (space != null) {
                        id = R.id.title;
                        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.title_container;
                            ConstraintLayout titleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (titleContainer != null) {
                                return new ViewTitleBarBinding(rootView, action, btnBack, divider,
                                        space, title, titleContainer);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_title_bar, parent);
        return bind(parent);
    }
}
