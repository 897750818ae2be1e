package org.cyridex.aiart.html.banner.data.work

import androidx.work.K_2
import org.cyridex.aiart.html.banner.worker.PrecacheBannerWebViewWorker

class HtmlBannersWorkDataSource(private val workManager: K_2) : IHtmlBannersWorkDataSource {
    /**
     * Enqueues unique work under a fixed name, so repeated calls resolve against the existing
     * request by the policy passed as 2 rather than stacking copies.
     */
    override fun precacheBannersUrls() {
        workManager.b(
            "PrecacheBannerWebViewWorker",
            2,
            PrecacheBannerWebViewWorker.createWorkRequest()
        )
    }
}
