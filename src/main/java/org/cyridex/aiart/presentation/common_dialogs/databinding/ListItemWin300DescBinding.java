/*
 * Binds list_item_win_300_desc, whose root must be a LinearLayout holding one required
 * AppCompatTextView with id tv_title. inflate builds the view and bind wraps it, exposing the text
 * view as tvTitle.
 */
package org.cyridex.aiart.presentation.common_dialogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.common_dialogs.R;

public final class ListItemWin300DescBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public static ListItemWin300DescBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Delegates to getRootLayout, which returns the same root with its concrete LinearLayout type.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static ListItemWin300DescBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so bind gets the item root; when z is true, attaching is done
        // by addView and needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.list_item_win_300_desc, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    private ListItemWin300DescBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = linearLayout;
        this.tvTitle = appCompatTextView;
    }

    @NonNull
    public static ListItemWin300DescBinding bind(@NonNull View view) {
        // A single lookup: if tv_title is absent the constructor is skipped and a
        // NullPointerException names the id. A root that is not a LinearLayout fails the cast with
        // ClassCastException.
        int id = R.id.tv_title;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            return new ListItemWin300DescBinding((LinearLayout) view, appCompatTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
