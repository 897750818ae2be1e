/*
 * Binds the dialog_win_300 layout. inflate creates the view tree, and bind looks up six required
 * child views by id and wraps them with the root in an instance. The public fields then give
 * direct typed access. Lookup fails at once with an exception naming the first absent view, so a
 * layout change that drops or renames an id surfaces when binding, not later when a field is used.
 */
package org.cyridex.aiart.presentation.common_dialogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.cyridex.aiart.presentation.common_dialogs.R;

public final class DialogWin300Binding implements ViewBinding {

    @NonNull
    public final FrameLayout bottomPanel;

    @NonNull
    public final MaterialButton btnInstagram;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rvDesc;

    /**
     * The layout root, returned by getRoot and getRootLayout; bind casts the passed view to
     * ConstraintLayout, so the root must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvRules;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static DialogWin300Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent and no attaching, the inflated root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static DialogWin300Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater never attaches here, so it returns the layout root itself rather than the
        // parent, and bind always receives that root.
        View root = layoutInflater.inflate(R.layout.dialog_win_300, viewGroup, false);
        // When z is true, viewGroup must be non-null, or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    private DialogWin300Binding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull MaterialButton materialButton, @NonNull AppCompatImageView appCompatImageView, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.bottomPanel = frameLayout;
        this.btnInstagram = materialButton;
        this.ivClose = appCompatImageView;
        this.rvDesc = recyclerView;
        this.tvRules = textView;
        this.tvTitle = textView2;
    }

    @NonNull
    public static DialogWin300Binding bind(@NonNull View view) {
        // id starts at bottomPanel's id and is overwritten at each failed step with the id just
        // tried, so the exception names the first missing view in lookup order. For example, if
        // bottomPanel and btn_instagram are found but iv_close is not, id becomes ivCloseId and
        // the message names iv_close.
        int id = R.id.bottomPanel;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            int btnInstagramId = R.id.btn_instagram;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, btnInstagramId);
            if (materialButton != null) {
                int ivCloseId = R.id.iv_close;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, ivCloseId);
                if (appCompatImageView != null) {
                    int rvDescId = R.id.rv_desc;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, rvDescId);
                    if (recyclerView != null) {
                        int tvRulesId = R.id.tv_rules;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, tvRulesId);
                        if (textView != null) {
                            int tvTitleId = R.id.tv_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, tvTitleId);
                            if (textView2 != null) {
                                return new DialogWin300Binding((ConstraintLayout) view, frameLayout, materialButton, appCompatImageView, recyclerView, textView, textView2);
                            }
                            id = tvTitleId;
                        } else {
                            id = tvRulesId;
                        }
                    } else {
                        id = rvDescId;
                    }
                } else {
                    id = ivCloseId;
                }
            } else {
                id = btnInstagramId;
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
