/*
 * Binds a page layout rooted in a ConstraintLayout that holds one ShapeableImageView, found by the
 * id image. inflate inflates R.layout.item_inspire_favorites_prompt_page, adds it to parent only
 * when asked, and hands it to bind. bind returns a binding, or throws naming the id when the image
 * is absent.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemInspireFavoritesPromptPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    /**
     * Root and image are distinct views here: the image is a child found by id, not the root
     * itself.
     */
    private ItemInspireFavoritesPromptPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspireFavoritesPromptPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspireFavoritesPromptPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the ConstraintLayout root as the return value; a non-null parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.item_inspire_favorites_prompt_page, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspireFavoritesPromptPageBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported by name.
        int id;
        // With a single lookup, the error path can only ever name the id image.
        missingId: {
            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException at this cast.
            return new ItemInspireFavoritesPromptPageBinding((ConstraintLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
