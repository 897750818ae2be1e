/*
 * Binds the settings screen layout, rooted in a LinearLayout, to three typed child views: a
 * ConstraintLayout container, a RecyclerView list and a TitleBarView. inflate inflates
 * R.layout.fragment_settings and hands the root to bind. bind looks each child up by id and either
 * returns a complete binding or throws with the name of the first id not found.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.widget.TitleBarView;

public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final RecyclerView settingsList;

    @NonNull
    public final TitleBarView titleBarView;

    /**
     * Only bind calls this, after all three lookups succeed.
     */
    private FragmentSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout contentContainer, @NonNull RecyclerView settingsList,
            @NonNull TitleBarView titleBarView) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.settingsList = settingsList;
        this.titleBarView = titleBarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout root, which bind casts to LinearLayout;
        // a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // A true flag with a null parent fails here, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported by name.
        int id;
        // Checked in the order content_container, settings_list, title_bar_view; if several are
        // absent, the first in this order is reported.
        missingId: {
            id = R.id.content_container;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.settings_list;
            RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
            if (settingsList == null) {
                break missingId;
            }

            id = R.id.title_bar_view;
            TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all the
            // children were found.
            return new FragmentSettingsBinding((LinearLayout) rootView, contentContainer, settingsList,
                    titleBarView);
        }
        // Reached only through break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
