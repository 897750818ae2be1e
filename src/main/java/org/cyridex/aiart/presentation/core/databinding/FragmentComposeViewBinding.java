/*
 * Wraps the fragment_compose_view layout, whose root is itself a ComposeView, so the binding
 * exposes one view under two names. Callers either go through the inflate overloads, which end in
 * bind, or call bind on an existing view. Both routes cast the root to ComposeView.
 */
package org.cyridex.aiart.presentation.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import org.cyridex.aiart.presentation.core.R;

public final class FragmentComposeViewBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public static FragmentComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentComposeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the parent supply layout params
        // while attachment is left to addView below, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_compose_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    private FragmentComposeViewBinding(@NonNull ComposeView rootView,
            @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    public static FragmentComposeViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Root and composeView end up as the same object; a root of any other type fails here with
        // ClassCastException.
        ComposeView composeView = (ComposeView) rootView;

        return new FragmentComposeViewBinding((ComposeView) rootView, composeView);
    }
}
