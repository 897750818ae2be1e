/*
 * Binds layout_image_banner_057, whose root is a single ImageView that doubles as the image field.
 * ListItemBanner057Binding also calls bind on a nested view to wrap it the same way.
 */
package org.cyridex.aiart.presentation.features.banners.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.cyridex.aiart.presentation.features.banners.R;

public final class LayoutImageBanner057Binding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public static LayoutImageBanner057Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutImageBanner057Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.layout_image_banner_057, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    private LayoutImageBanner057Binding(@NonNull ImageView rootView,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public static LayoutImageBanner057Binding bind(@NonNull View rootView) {
        // This check keeps a null root from reaching the casts below and reports it as a
        // NullPointerException named rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the root is the image, so a view of any other type
        // fails here with ClassCastException.
        ImageView image = (ImageView) rootView;

        return new LayoutImageBanner057Binding((ImageView) rootView, image);
    }
}
