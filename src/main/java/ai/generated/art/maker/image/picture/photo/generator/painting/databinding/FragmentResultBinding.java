/*
 * Wraps one inflated result-screen layout, whose root is a ScrollView, and exposes its required
 * child views as typed public fields. Callers either call inflate, which inflates
 * R.layout.fragment_result and passes the root to bind, or call bind directly on a view tree they
 * already hold. bind looks each child up by id in a fixed order. It either builds the binding with
 * all of them or throws, naming the first id it could not find, so a returned binding never holds
 * a null view. All fields are final and set once in the private constructor.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

import org.cyridex.aiart.presentation.uikit.widget.CustomLottieAnimationView;
import org.cyridex.aiart.presentation.uikit.widget.GenerateAgainTextInputView;
import org.cyridex.aiart.presentation.uikit.widget.GenerationVideoAnimationView;
import org.cyridex.aiart.presentation.uikit.widget.SpaceLikeStatusBarView;
import org.cyridex.aiart.presentation.uikit.widget.TouchDetectView;

/**
 * Holds direct references to the views so callers skip repeated id lookups; instances come only
 * from bind, since the constructor is private.
 */
public final class FragmentResultBinding implements ViewBinding {
    /**
     * The ScrollView at the top of the inflated tree, returned by getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final AppCompatImageButton btnBack;

    @NonNull
    public final AppCompatImageButton btnGenerateAgain;

    @NonNull
    public final AppCompatImageButton btnSave;

    @NonNull
    public final AppCompatImageButton btnShare;

    /**
     * Typed as plain View, so callers get no widget-specific methods on it without a cast.
     */
    @NonNull
    public final View btnWatermarkPrem;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final CustomLottieAnimationView customAnimationView;

    @NonNull
    public final GenerateAgainTextInputView generateAgainTextInputView;

    @NonNull
    public final GenerationVideoAnimationView generationAnimationView;

    @NonNull
    public final TabLayout indicatorView;

    @NonNull
    public final ImageView ivGenerateAgain;

    @NonNull
    public final ImageView ivPrem;

    /**
     * A ConstraintLayout Guideline, found by bind under the id keyboard_guideline like the other
     * children.
     */
    @NonNull
    public final Guideline keyboardGuideline;

    /**
     * Not looked up by id: bind sets it to the root itself, so it is the same object that
     * getRoot() returns.
     */
    @NonNull
    public final ScrollView nestedScrollView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final Space spaceGenerateBtnAgain;

    @NonNull
    public final SpaceLikeStatusBarView spaceLikeStatusBar;

    @NonNull
    public final SwitchMaterial switchWatermark;

    @NonNull
    public final TouchDetectView touchDetectView;

    @NonNull
    public final AppCompatTextView tvYouRequest;

    @NonNull
    public final LinearLayoutCompat watermarkLayout;

    /**
     * Stores the arguments as given; bind passes them in the same order as the fields are
     * declared, so any reordering here must be matched there.
     */
    private FragmentResultBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout bottomPanel,
            @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnGenerateAgain,
            @NonNull AppCompatImageButton btnSave, @NonNull AppCompatImageButton btnShare,
            @NonNull View btnWatermarkPrem, @NonNull ConstraintLayout contentContainer,
            @NonNull CustomLottieAnimationView customAnimationView,
            @NonNull GenerateAgainTextInputView generateAgainTextInputView,
            @NonNull GenerationVideoAnimationView generationAnimationView,
            @NonNull TabLayout indicatorView, @NonNull ImageView ivGenerateAgain, @NonNull ImageView ivPrem,
            @NonNull Guideline keyboardGuideline, @NonNull ScrollView nestedScrollView,
            @NonNull ViewPager2 pager, @NonNull Space spaceGenerateBtnAgain,
            @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull SwitchMaterial switchWatermark,
            @NonNull TouchDetectView touchDetectView, @NonNull AppCompatTextView tvYouRequest,
            @NonNull LinearLayoutCompat watermarkLayout) {
        this.rootView = rootView;
        this.bottomPanel = bottomPanel;
        this.btnBack = btnBack;
        this.btnGenerateAgain = btnGenerateAgain;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.btnWatermarkPrem = btnWatermarkPrem;
        this.contentContainer = contentContainer;
        this.customAnimationView = customAnimationView;
        this.generateAgainTextInputView = generateAgainTextInputView;
        this.generationAnimationView = generationAnimationView;
        this.indicatorView = indicatorView;
        this.ivGenerateAgain = ivGenerateAgain;
        this.ivPrem = ivPrem;
        this.keyboardGuideline = keyboardGuideline;
        this.nestedScrollView = nestedScrollView;
        this.pager = pager;
        this.spaceGenerateBtnAgain = spaceGenerateBtnAgain;
        this.spaceLikeStatusBar = spaceLikeStatusBar;
        this.switchWatermark = switchWatermark;
        this.touchDetectView = touchDetectView;
        this.tvYouRequest = tvYouRequest;
        this.watermarkLayout = watermarkLayout;
    }

    /**
     * Narrows the ViewBinding return type to ScrollView so callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps LayoutInflater returning the layout's own root instead of the
        // parent, which bind needs so it can cast it to ScrollView; a non-null parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_result, parent, false);
        // Adding the view here, after inflation, gives the same tree as inflating with attach
        // enabled while keeping the layout root in hand for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be a ScrollView containing every required id. A root of another type
     * fails with ClassCastException at the casts, and an absent child fails with
     * NullPointerException. For example, if both btn_save and pager are absent, id holds btn_save
     * when the block is left, because it is checked earlier, so the message names btn_save.
     */
    @NonNull
    public static FragmentResultBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported by name.
        int id;
        // Leaving this block with break skips the return, so the code after it runs only when a
        // lookup came back null, with id still set to that lookup.
        missingId: {
            id = R.id.bottomPanel;
            // ViewBindings.findChildViewById searches the descendants of rootView for the id and
            // gives null when none matches; the result is assigned to the declared type without a
            // type check.
            ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.btn_back;
            AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_generate_again;
            AppCompatImageButton btnGenerateAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerateAgain == null) {
                break missingId;
            }

            id = R.id.btn_save;
            AppCompatImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_share;
            AppCompatImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btnWatermarkPrem;
            View btnWatermarkPrem = ViewBindings.findChildViewById(rootView, id);
            if (btnWatermarkPrem == null) {
                break missingId;
            }

            id = R.id.content_container;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.customAnimationView;
            CustomLottieAnimationView customAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (customAnimationView == null) {
                break missingId;
            }

            id = R.id.generateAgainTextInputView;
            GenerateAgainTextInputView generateAgainTextInputView = ViewBindings.findChildViewById(rootView, id);
            if (generateAgainTextInputView == null) {
                break missingId;
            }

            id = R.id.generationAnimationView;
            GenerationVideoAnimationView generationAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (generationAnimationView == null) {
                break missingId;
            }

            id = R.id.indicatorView;
            TabLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.ivGenerateAgain;
            ImageView ivGenerateAgain = ViewBindings.findChildViewById(rootView, id);
            if (ivGenerateAgain == null) {
                break missingId;
            }

            id = R.id.iv_prem;
            ImageView ivPrem = ViewBindings.findChildViewById(rootView, id);
            if (ivPrem == null) {
                break missingId;
            }

            id = R.id.keyboard_guideline;
            Guideline keyboardGuideline = ViewBindings.findChildViewById(rootView, id);
            if (keyboardGuideline == null) {
                break missingId;
            }

            // The root itself serves as the nested scroll view, so no id is set or checked for it
            // and it can never trigger the error path.
            ScrollView nestedScrollView = (ScrollView) rootView;

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.spaceGenerateBtnAgain;
            Space spaceGenerateBtnAgain = ViewBindings.findChildViewById(rootView, id);
            if (spaceGenerateBtnAgain == null) {
                break missingId;
            }

            id = R.id.space_like_status_bar;
            SpaceLikeStatusBarView spaceLikeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (spaceLikeStatusBar == null) {
                break missingId;
            }

            id = R.id.switchWatermark;
            SwitchMaterial switchWatermark = ViewBindings.findChildViewById(rootView, id);
            if (switchWatermark == null) {
                break missingId;
            }

            id = R.id.touchDetectView;
            TouchDetectView touchDetectView = ViewBindings.findChildViewById(rootView, id);
            if (touchDetectView == null) {
                break missingId;
            }

            id = R.id.tvYouRequest;
            AppCompatTextView tvYouRequest = ViewBindings.findChildViewById(rootView, id);
            if (tvYouRequest == null) {
                break missingId;
            }

            id = R.id.watermarkLayout;
            LinearLayoutCompat watermarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (watermarkLayout == null) {
                break missingId;
            }

            // Reached only after every lookup above returned non-null, so each constructor
            // argument is non-null.
            return new FragmentResultBinding((ScrollView) rootView, bottomPanel, btnBack, btnGenerateAgain,
                    btnSave, btnShare, btnWatermarkPrem, contentContainer, customAnimationView,
                    generateAgainTextInputView, generationAnimationView, indicatorView, ivGenerateAgain,
                    ivPrem, keyboardGuideline, nestedScrollView, pager, spaceGenerateBtnAgain,
                    spaceLikeStatusBar, switchWatermark, touchDetectView, tvYouRequest, watermarkLayout);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the resource name, so the failure points at the
        // layout id rather than at a later null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
