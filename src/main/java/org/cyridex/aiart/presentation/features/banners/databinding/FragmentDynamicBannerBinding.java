/*
 * Binds the fragment_dynamic_banner layout: a ConstraintLayout root holding a loader LinearLayout
 * and a ViewPager2. inflate builds the view tree and hands it to bind, which resolves both
 * children by ID and throws if either is absent. As a result, every field of a constructed binding
 * is non-null.
 */
package org.cyridex.aiart.presentation.features.banners.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.features.banners.R;

public final class FragmentDynamicBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout containerLoader;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public static FragmentDynamicBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDynamicBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attachToParent true with a null parent
        // would fail at addView.
        View root = inflater.inflate(R.layout.fragment_dynamic_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentDynamicBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout containerLoader, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.containerLoader = containerLoader;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentDynamicBannerBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up ID, so the error names the missing view
        int id = R.id.container_loader;
        // findChildViewById searches rootView's children for the ID and returns null when none
        // matches, which skips straight to the error path.
        LinearLayout containerLoader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (containerLoader != null) {
            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                // The root cast happens only after both lookups succeed, so a root that is not a
                // ConstraintLayout surfaces as ClassCastException rather than the missing-view
                // message.
                return new FragmentDynamicBannerBinding((ConstraintLayout) rootView, containerLoader, viewPager);
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message; for
        // example, a missing pager reports the viewPager entry.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
