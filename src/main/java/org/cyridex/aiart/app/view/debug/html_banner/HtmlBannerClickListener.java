package org.cyridex.aiart.app.view.debug.html_banner;

import android.view.View;

/**
 * Click listener for HtmlBannerDebugFragment that holds the fragment and picks a handler by id.
 */
public final class HtmlBannerClickListener implements View.OnClickListener {

    public final int id;

    public final HtmlBannerDebugFragment fragment;

    public HtmlBannerClickListener(HtmlBannerDebugFragment htmlBannerDebugFragment, int i) {
        this.id = i;
        this.fragment = htmlBannerDebugFragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 runs the precache buttons' handler. Any other value runs the html-response handler,
        // so unknown ids are never rejected.
        switch (this.id) {
            case 0:
                this.fragment.onPrecacheClick(view);
                break;
            default:
                this.fragment.onHtmlResponseClick(view);
                break;
        }
    }
}
