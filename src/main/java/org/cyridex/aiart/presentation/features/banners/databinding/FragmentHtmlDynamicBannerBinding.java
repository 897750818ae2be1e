/*
 * Binds the fragment_html_dynamic_banner layout: a FrameLayout root with a FragmentContainerView
 * for the banner and a Lottie progress view. Both inflate overloads funnel into bind, which looks
 * up the two children by ID. If one is missing, bind throws an exception naming the first missing
 * child.
 */
package org.cyridex.aiart.presentation.features.banners.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.cyridex.aiart.presentation.features.banners.R;

public final class FragmentHtmlDynamicBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView bannerContainer;

    /**
     * Holds the same object as rootView, since bind assigns both from the one root view.
     */
    @NonNull
    public final FrameLayout frameRootLayout;

    @NonNull
    public final LottieAnimationView progressView;

    @NonNull
    public static FragmentHtmlDynamicBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHtmlDynamicBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false applies the parent's layout params to the root while
        // deferring attachment to the addView call below.
        View root = inflater.inflate(R.layout.fragment_html_dynamic_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private FragmentHtmlDynamicBannerBinding(@NonNull FrameLayout rootView,
            @NonNull FragmentContainerView bannerContainer,
            @NonNull FrameLayout frameRootLayout,
            @NonNull LottieAnimationView progressView) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.frameRootLayout = frameRootLayout;
        this.progressView = progressView;
    }

    @NonNull
    public static FragmentHtmlDynamicBannerBinding bind(@NonNull View rootView) {
        int id = R.id.banner_container;
        FragmentContainerView bannerContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (bannerContainer != null) {
            // The root is cast before the progress lookup, so a non-FrameLayout root throws
            // ClassCastException even when progressView is also missing.
            FrameLayout frameRootLayout = (FrameLayout) rootView;
            id = R.id.progressView;
            LottieAnimationView progressView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            // Reaching here means both children exist; if bannerContainer is missing, id still
            // holds banner_container and the message below names it.
            if (progressView != null) {
                return new FragmentHtmlDynamicBannerBinding((FrameLayout) rootView, bannerContainer, frameRootLayout, progressView);
            }
        }
        // Builds the message from whichever ID was assigned last, e.g. progressView when only the
        // Lottie view is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
