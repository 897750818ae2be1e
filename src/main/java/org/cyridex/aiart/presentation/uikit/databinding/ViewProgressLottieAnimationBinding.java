/*
 * Wraps a layout holding a Lottie animation, a LinearLayout and a main text view, and exposes each
 * as a typed, non-null field. inflate places the layout inside the given parent and binds that
 * parent, so getRoot returns the parent rather than a new view. bind checks every required child
 * and throws a NullPointerException naming the first missing id, so no binding is built while a
 * view is absent.
 */
package org.cyridex.aiart.presentation.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.cyridex.aiart.presentation.uikit.R;

public final class ViewProgressLottieAnimationBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView checkLottie;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvMainText;

    @NonNull
    private final View rootView;

    private ViewProgressLottieAnimationBinding(
        @NonNull View rootView,
        @NonNull LottieAnimationView checkLottie,
        @NonNull LinearLayout container,
        @NonNull TextView tvMainText) {
        this.rootView = rootView;
        this.checkLottie = checkLottie;
        this.container = container;
        this.tvMainText = tvMainText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in the order check_lottie, container, tvMainText, and id is overwritten before
     * each one. When the chain breaks, the message still names the view that failed: for example
     * container, if check_lottie was found but container was not. Each cast assumes the id maps to
     * the declared widget class.
     */
    @NonNull
    public static ViewProgressLottieAnimationBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.check_lottie;
        LottieAnimationView checkLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (checkLottie != null) {
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.tvMainText;
                TextView tvMainText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvMainText != null) {
                    return new ViewProgressLottieAnimationBinding(rootView, checkLottie, container, tvMainText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewProgressLottieAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_progress_lottie_animation, parent);
        return bind(parent);
    }
}
