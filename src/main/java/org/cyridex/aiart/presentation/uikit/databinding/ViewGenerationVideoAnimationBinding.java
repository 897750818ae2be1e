/*
 * Wraps a layout holding a linear progress bar, a Lottie animation and a title text, and exposes
 * each as a typed, non-null field. inflate adds the layout's views into the given parent and then
 * binds that parent, so the parent itself is the root that getRoot returns. bind looks up each
 * required child by id and throws a NullPointerException naming the first one it cannot find, so a
 * binding object exists only once all three views are present.
 */
package org.cyridex.aiart.presentation.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.cyridex.aiart.presentation.uikit.R;

public final class ViewGenerationVideoAnimationBinding implements ViewBinding {
    @NonNull
    public final LinearProgressIndicator progress;

    @NonNull
    public final LottieAnimationView progressView;

    @NonNull
    public final TextView tvTitleAnimation;

    @NonNull
    private final View rootView;

    private ViewGenerationVideoAnimationBinding(
        @NonNull View rootView,
        @NonNull LinearProgressIndicator progress,
        @NonNull LottieAnimationView progressView,
        @NonNull TextView tvTitleAnimation) {
        this.rootView = rootView;
        this.progress = progress;
        this.progressView = progressView;
        this.tvTitleAnimation = tvTitleAnimation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Children are looked up in a fixed order: progress, then progressView, then tvTitleAnimation.
     * id always holds the last id tried. For example, if progress is found but progressView is
     * not, the message reports progressView's resource name. A view whose id matches but whose
     * class differs from the cast type raises ClassCastException instead.
     */
    @NonNull
    public static ViewGenerationVideoAnimationBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.progress;
        LinearProgressIndicator progress = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
        if (progress != null) {
            id = R.id.progressView;
            LottieAnimationView progressView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (progressView != null) {
                id = R.id.tvTitleAnimation;
                TextView tvTitleAnimation = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitleAnimation != null) {
                    return new ViewGenerationVideoAnimationBinding(rootView, progress, progressView, tvTitleAnimation);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewGenerationVideoAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_generation_video_animation, parent);
        return bind(parent);
    }
}
