/*
 * Binds the list_item_tag_pack layout's cover image, selection image, card and title under a
 * FrameLayout root. inflate creates the view detached and adds it to the parent only when asked.
 * bind then looks up the four children in order and builds the binding, whose fields are all
 * final. If a child is absent, bind throws and names the first missing ID.
 */
package org.cyridex.aiart.input_prompt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.input_prompt.R;

public final class ListItemTagPackBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivCover;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CardView tagPackCard;
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ListItemTagPackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ListItemTagPackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so the returned view is the layout root; addView below
        // needs a non-null parent whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.list_item_tag_pack, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ListItemTagPackBinding bind(@NonNull View view) {
        // i is updated before each lookup; e.g. if iv_cover and iv_selected are found but
        // tag_pack_card is not, i still equals R.id.tag_pack_card when the nested ifs exit, and
        // the exception names it.
        int i = R.id.iv_cover;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.iv_selected;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.tag_pack_card;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                if (cardView != null) {
                    i = R.id.tv_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // Reached only after all four lookups succeed; the root is cast to
                        // FrameLayout, so a root of another type throws ClassCastException.
                        return new ListItemTagPackBinding((FrameLayout) view, appCompatImageView, imageView, cardView, textView);
                    }
                }
            }
        }
        // Thrown only after a lookup returns null; getResourceName itself throws
        // Resources.NotFoundException if the ID is unknown to the view's resources.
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

    /**
     * Private so bind is the only way to create one, and only after all four child views have been
     * found.
     */
    private ListItemTagPackBinding(@NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView, @NonNull CardView cardView, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.ivCover = appCompatImageView;
        this.ivSelected = imageView;
        this.tagPackCard = cardView;
        this.tvTitle = textView;
    }
}
