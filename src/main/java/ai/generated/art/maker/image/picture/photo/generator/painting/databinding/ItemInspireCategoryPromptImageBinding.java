/*
 * Binds a layout that is only a ShapeableImageView, exposing it both as the root and as the image
 * field. inflate inflates R.layout.item_inspire_category_prompt_image without attaching it and
 * adds it to parent only on request. It then passes the view to bind, which casts it without any
 * id lookup.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemInspireCategoryPromptImageBinding implements ViewBinding {
    @NonNull
    private final ShapeableImageView rootView;

    @NonNull
    public final ShapeableImageView image;

    private ItemInspireCategoryPromptImageBinding(@NonNull ShapeableImageView rootView,
            @NonNull ShapeableImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ShapeableImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspireCategoryPromptImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspireCategoryPromptImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the image itself rather than the parent.
        View root = inflater.inflate(R.layout.item_inspire_category_prompt_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspireCategoryPromptImageBinding bind(@NonNull View rootView) {
        // An explicit null check, since no id lookup runs here that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        ShapeableImageView view = (ShapeableImageView) rootView;
        return new ItemInspireCategoryPromptImageBinding(view, view);
    }
}
