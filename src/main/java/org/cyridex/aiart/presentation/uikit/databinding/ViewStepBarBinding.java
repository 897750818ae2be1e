/*
 * Gives typed access to a step bar built from a BackBtnView and a title text. inflate adds the
 * layout under the given parent and binds that parent, so getRoot returns the parent. bind
 * requires both views and throws a NullPointerException naming whichever one is missing first,
 * checking btn_back before tvTitle.
 */
package org.cyridex.aiart.presentation.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.presentation.uikit.R;
import org.cyridex.aiart.presentation.uikit.widget.BackBtnView;

public final class ViewStepBarBinding implements ViewBinding {
    @NonNull
    public final BackBtnView btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    private final View rootView;

    private ViewStepBarBinding(@NonNull View rootView, @NonNull BackBtnView btnBack,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Example: with btn_back present and tvTitle absent, id equals R.id.tvTitle when the nested
     * checks fall through. getResourceName then turns that id into the full resource name used in
     * the message.
     */
    @NonNull
    public static ViewStepBarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btn_back;
        BackBtnView btnBack = (BackBtnView) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                return new ViewStepBarBinding(rootView, btnBack, tvTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewStepBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_step_bar, parent);
        return bind(parent);
    }
}
