/*
 * Receives the result of building a dynamic end-card layout and attaches it to the owning end-card
 * view. On a non-null result it adds the built view, records whether the result enables the
 * call-to-action, and looks for a usable CTA view inside it. If one is found it is stored and set
 * up; otherwise the CTA is disabled and the owner reverts to its default layout.
 */
package com.mbridge.msdk.video.module;

import com.mbridge.msdk.foundation.tools.LogUtil;
import com.mbridge.msdk.video.dynview.DynViewResult;
import com.mbridge.msdk.video.dynview.c.DynViewError;
import com.mbridge.msdk.video.dynview.e.DynViewListener;

/* compiled from: MBridgeNativeEndCardView */
final class MBridgeNativeEndCardView$9 implements DynViewListener {
    /**
     * Owning end-card view; each callback changes its fields or passes it to its static helpers.
     */
    final /* synthetic */ MBridgeNativeEndCardView endCardView;

    public MBridgeNativeEndCardView$9(MBridgeNativeEndCardView mBridgeNativeEndCardView) {
        this.endCardView = mBridgeNativeEndCardView;
    }

    @Override
    public final void onError(DynViewResult dynViewResult) {
        // A null result is ignored: nothing is added and no fallback runs.
        if (dynViewResult != null) {
            this.endCardView.addView(dynViewResult.getView());
            // The CTA flag is stored first so that the check below reads the value from this
            // result.
            MBridgeNativeEndCardView.setCtaEnabled(this.endCardView, dynViewResult.isCtaEnabled());
            if (this.endCardView.ctaViewCanGet(dynViewResult.getView(), MBridgeNativeEndCardView.isCtaEnabled(this.endCardView))) {
                MBridgeNativeEndCardView mBridgeNativeEndCardView = this.endCardView;
                mBridgeNativeEndCardView.ctaView = MBridgeNativeEndCardView.findCtaView(mBridgeNativeEndCardView, dynViewResult.getView());
                // Setup runs only after ctaView is assigned, and the return skips the fallback
                // steps.
                MBridgeNativeEndCardView.setUpCtaView(this.endCardView);
                return;
            }
            // No usable CTA view in the dynamic layout: fall back
            MBridgeNativeEndCardView.setCtaEnabled(this.endCardView, false);
            this.endCardView.dynamicViewLoaded = false;
            MBridgeNativeEndCardView.fallBackToDefaultView(this.endCardView);
        }
    }

    @Override
    public final void onFailure(DynViewError dynViewError) {
        // A failure is only logged; the owner's views are left unchanged and no fallback is
        // triggered.
        LogUtil.log("MBridgeBaseView", "errorMsg:" + dynViewError.getErrorMessage());
    }
}
