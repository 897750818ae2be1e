/*
 * Routes each ValueAnimator frame update to one of two static handlers, picked by the type code
 * fixed at construction, and passes along the list captured with it.
 */
package org.cyridex.aiart.html.banner.ui;

import android.animation.ValueAnimator;

import java.util.List;

import org.cyridex.aiart.presentation.features.banners.DynamicBannerFragment;

public final class BannerAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final List items;

    public BannerAnimatorUpdateListener(List list, int i) {
        this.type = i;
        this.items = list;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.type;
        List list = this.items;
        switch (i) {
            case 0:
                HtmlBannerWebViewFragment.onAnimationUpdate(list, valueAnimator);
                return;
            // Any type other than 0, not only 1, goes to the DynamicBannerFragment handler.
            default:
                DynamicBannerFragment.onAppearAnimationUpdate(list, valueAnimator);
                return;
        }
    }
}
