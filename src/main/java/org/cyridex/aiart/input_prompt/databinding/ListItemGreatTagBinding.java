/*
 * Binds the list_item_great_tag layout. inflate builds a detached view and attaches it to a parent
 * only when asked. bind then finds the image and title children under the FrameLayout root and
 * keeps them, or fails with the missing view's resource name if either is absent.
 */
package org.cyridex.aiart.input_prompt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.input_prompt.R;

public final class ListItemGreatTagBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ListItemGreatTagBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ListItemGreatTagBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so the layout root, not the parent, comes back; when z
        // is true the parent must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.list_item_great_tag, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ListItemGreatTagBinding bind(@NonNull View view) {
        // i tracks the ID being looked up so the exception below can name whichever of the two
        // views was missing.
        int i = R.id.imageView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.tv_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root is cast to FrameLayout; passing a view of another type throws
                // ClassCastException here.
                return new ListItemGreatTagBinding((FrameLayout) view, appCompatImageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    private ListItemGreatTagBinding(@NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.imageView = appCompatImageView;
        this.tvTitle = textView;
    }
}
