/*
 * Routes a click to a static handler chosen by pageType, passing the stored listener and the
 * clicked view along unchanged.
 */
package org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page046;

import android.view.View;

import org.cyridex.aiart.presentation.features.banners.adapter.pages.IBannerPageEntry;
import org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page057.BannerPage057ViewHolder;

public final class BannerPage046ClickListener implements View.OnClickListener {
    public final IBannerPageEntry.IBaseActionListener listener;
    /**
     * Fixed at construction; the switch in onClick reads it on every click.
     */
    public final int pageType;

    public BannerPage046ClickListener(
            IBannerPageEntry.IBaseActionListener listener,
            int pageType
    ) {
        this.listener = listener;
        this.pageType = pageType;
    }

    @Override
    public final void onClick(View v) {
        // pageType 0 and 1 go to the two BannerPage046ViewHolder handlers; every other value, such
        // as 2 or -1, falls through to BannerPage057ViewHolder.handleClick.
        switch (pageType) {
            case 0:
                BannerPage046ViewHolder.handlePrimaryClick(listener, v);
                break;
            case 1:
                BannerPage046ViewHolder.handleSecondaryClick(listener, v);
                break;
            default:
                BannerPage057ViewHolder.handleClick(listener, v);
                break;
        }
    }
}
