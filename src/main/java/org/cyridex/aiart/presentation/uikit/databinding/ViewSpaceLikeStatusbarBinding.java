/*
 * Gives typed access to the single Space view in a layout; inflate attaches the layout to a given
 * parent and binds that parent as the root.
 */
package org.cyridex.aiart.presentation.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.R;

public final class ViewSpaceLikeStatusbarBinding implements ViewBinding {
    @NonNull
    public final Space space;

    @NonNull
    private final View rootView;

    private ViewSpaceLikeStatusbarBinding(@NonNull View rootView, @NonNull Space space) {
        this.rootView = rootView;
        this.space = space;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Only one lookup is made here, so the error path sits directly after it, and a missing space
     * view throws a NullPointerException carrying its resource name.
     */
    @NonNull
    public static ViewSpaceLikeStatusbarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.space;
        Space space = (Space) ViewBindings.findChildViewById(rootView, id);
        if (space == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ViewSpaceLikeStatusbarBinding(rootView, space);
    }

    @NonNull
    public static ViewSpaceLikeStatusbarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before any inflation, because the
        // parent is also the view handed to bind as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_space_like_statusbar, parent);
        return bind(parent);
    }
}
