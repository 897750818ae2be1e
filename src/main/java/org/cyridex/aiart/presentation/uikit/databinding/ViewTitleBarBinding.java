package org.cyridex.aiart.presentation.uikit.databinding;

import viewbinding.Cleanable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.cyridex.aiart.presentation.uikit.UikitResources;
import org.cyridex.aiart.presentation.uikit.widget.BackBtnView;

import util.Logger2;

/**
 * Binds the six required children of view_title_bar. Like ViewStepBarBinding, it expects a
 * BackBtnView under btn_back.
 */
public final class ViewTitleBarBinding implements Cleanable {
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

    @NonNull
    public static ViewTitleBarBinding bind(@NonNull View rootView) {
        // Lookups follow the order action, btn_back, divider, space, title, title_container. The
        // first null stops the chain, and id keeps its value for the message. For example, if
        // divider is missing, the error names divider and space is never looked up.
        int id;
        id = UikitResources.id.action;
        AppCompatImageButton action = (AppCompatImageButton) Logger2.findChildView(id, rootView);
        if (action != null) {
            id = UikitResources.id.btn_back;
            BackBtnView btnBack = (BackBtnView) Logger2.findChildView(id, rootView);
            if (btnBack != null) {
                id = UikitResources.id.divider;
                // There is no cast here, so any view class is accepted as the divider. Every other
                // lookup throws ClassCastException on a mismatched type.
                View divider = Logger2.findChildView(id, rootView);
                if (divider != null) {
                    id = UikitResources.id.space;
                    Space space = (Space) Logger2.findChildView(id, rootView);
                    if (space != null) {
                        id = UikitResources.id.title;
                        AppCompatTextView title = (AppCompatTextView) Logger2.findChildView(id, rootView);
                        if (title != null) {
                            id = UikitResources.id.title_container;
                            ConstraintLayout titleContainer = (ConstraintLayout) Logger2.findChildView(id, rootView);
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
        // Checked by hand because @NonNull has no runtime effect.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is attached to parent and bound from it, so getRoot returns parent.
        inflater.inflate(UikitResources.layout.view_title_bar, parent);
        return bind(parent);
    }
}
