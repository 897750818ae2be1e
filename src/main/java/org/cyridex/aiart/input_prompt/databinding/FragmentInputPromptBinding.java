/*
 * Holds typed references to the views of the fragment_input_prompt layout so callers skip repeated
 * lookups. inflate builds the view tree and hands it to bind, which looks up each required child
 * by ID in a fixed order. Only when every child is found does bind call the private constructor,
 * so a binding never holds a missing view. All fields are final, and getRoot and getRootView
 * return the same root ConstraintLayout.
 */
package org.cyridex.aiart.input_prompt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridex.aiart.input_prompt.R;
import org.cyridex.aiart.presentation.uikit.widget.BackBtnView;

public final class FragmentInputPromptBinding implements ViewBinding {
    @NonNull
    public final BackBtnView btnBack;
    @NonNull
    public final AppCompatTextView btnRemoveAll;
    @NonNull
    public final LinearLayout containerInfo;
    @NonNull
    public final EditText etPrompt;
    @NonNull
    public final ScrollView inputScroll;
    @NonNull
    public final AppCompatImageView ivInfo;
    /**
     * The view passed to bind, cast to ConstraintLayout; it is the layout's root, not one of the
     * looked-up children.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvGreatTags;
    @NonNull
    public final RecyclerView rvTagPacks;
    @NonNull
    public final LinearLayout tagsLinearLayout;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final AppCompatTextView tvCount;
    @NonNull
    public final AppCompatTextView tvInfo;
    @NonNull
    public final TextView tvStylePrompt;
    @NonNull
    public final TextView tvTitleGreatTags;
    @NonNull
    public final TextView tvTitleTagPacks;

    @NonNull
    public static FragmentInputPromptBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and attaches nothing, so the caller must add the returned root
        // to a container itself.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentInputPromptBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Always inflated with attachToRoot false, even when z is true, so LayoutInflater returns
        // the layout root rather than the parent; it is then added by hand.
        View inflate = layoutInflater.inflate(R.layout.fragment_input_prompt, viewGroup, false);
        // When z is true viewGroup must be non-null despite the Nullable annotation, or addView
        // throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentInputPromptBinding bind(@NonNull View view) {
        // i is reassigned before each lookup so that whichever lookup returns null, the exception
        // below names that view; e.g. if et_prompt is absent, i still holds R.id.et_prompt when
        // control leaves the nested ifs.
        int i = R.id.btn_back;
        // findChildViewById searches below the given view; the checks run btn_back, btnRemoveAll,
        // containerInfo and onward, and the first absent view ends the search.
        BackBtnView backBtnView = (BackBtnView) ViewBindings.findChildViewById(view, i);
        if (backBtnView != null) {
            i = R.id.btnRemoveAll;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                i = R.id.containerInfo;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.et_prompt;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                    if (editText != null) {
                        i = R.id.input_scroll;
                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                        if (scrollView != null) {
                            i = R.id.ivInfo;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (appCompatImageView != null) {
                                i = R.id.rv_great_tags;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView != null) {
                                    i = R.id.rv_tag_packs;
                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                    if (recyclerView2 != null) {
                                        i = R.id.tagsLinearLayout;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout2 != null) {
                                            i = R.id.toolbar;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                            if (constraintLayout != null) {
                                                i = R.id.tvCount;
                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                if (appCompatTextView2 != null) {
                                                    i = R.id.tvInfo;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                    if (appCompatTextView3 != null) {
                                                        i = R.id.tv_style_prompt;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView != null) {
                                                            i = R.id.tv_title_great_tags;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView2 != null) {
                                                                i = R.id.tv_title_tag_packs;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView3 != null) {
                                                                    // Reached only when all fifteen lookups succeed; the
                                                                    // root is cast to ConstraintLayout, so binding a
                                                                    // view whose root is another type throws
                                                                    // ClassCastException.
                                                                    return new FragmentInputPromptBinding((ConstraintLayout) view, backBtnView, appCompatTextView, linearLayout, editText, scrollView, appCompatImageView, recyclerView, recyclerView2, linearLayout2, constraintLayout, appCompatTextView2, appCompatTextView3, textView, textView2, textView3);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the ID left in i into its resource
        // name, and an absent view is reported as a NullPointerException rather than a null
        // return.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Private so instances come only from bind, which has already checked that every argument is
     * non-null. Parameter order must match the call in bind, since several share a type (two
     * ConstraintLayouts, three AppCompatTextViews, two RecyclerViews, two LinearLayouts, three
     * TextViews) and a swap would still compile.
     */
    private FragmentInputPromptBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BackBtnView backBtnView, @NonNull AppCompatTextView appCompatTextView, @NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull ScrollView scrollView, @NonNull AppCompatImageView appCompatImageView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.btnBack = backBtnView;
        this.btnRemoveAll = appCompatTextView;
        this.containerInfo = linearLayout;
        this.etPrompt = editText;
        this.inputScroll = scrollView;
        this.ivInfo = appCompatImageView;
        this.rvGreatTags = recyclerView;
        this.rvTagPacks = recyclerView2;
        this.tagsLinearLayout = linearLayout2;
        this.toolbar = constraintLayout2;
        this.tvCount = appCompatTextView2;
        this.tvInfo = appCompatTextView3;
        this.tvStylePrompt = textView;
        this.tvTitleGreatTags = textView2;
        this.tvTitleTagPacks = textView3;
    }
}
