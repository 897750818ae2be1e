/*
 * Binds a ConstraintLayout-rooted row holding a category title and a nested RecyclerView of
 * prompts. inflate inflates R.layout.item_inspire_category_prompt_recyclerview and passes the root
 * to bind. bind finds rvCategoryPrompts, then tvCategory, by id. If either is absent it throws
 * naming that id; otherwise it builds a binding with both views non-null.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInspireCategoryPromptRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvCategoryPrompts;

    @NonNull
    public final AppCompatTextView tvCategory;

    /**
     * Called only from bind, once both lookups have succeeded.
     */
    private ItemInspireCategoryPromptRecyclerviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvCategoryPrompts, @NonNull AppCompatTextView tvCategory) {
        this.rootView = rootView;
        this.rvCategoryPrompts = rvCategoryPrompts;
        this.tvCategory = tvCategory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspireCategoryPromptRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspireCategoryPromptRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the ConstraintLayout root itself and still takes layout
        // params from a non-null parent.
        View root = inflater.inflate(R.layout.item_inspire_category_prompt_recyclerview, parent, false);
        // attachToParent true needs a non-null parent, which receives the root through addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspireCategoryPromptRecyclerviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported by name.
        int id;
        // If both ids are absent, rvCategoryPrompts is reported, because it is checked first.
        missingId: {
            id = R.id.rvCategoryPrompts;
            RecyclerView rvCategoryPrompts = ViewBindings.findChildViewById(rootView, id);
            if (rvCategoryPrompts == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException.
            return new ItemInspireCategoryPromptRecyclerviewBinding((ConstraintLayout) rootView,
                    rvCategoryPrompts, tvCategory);
        }
        // Runs only after a break, with id naming the lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
