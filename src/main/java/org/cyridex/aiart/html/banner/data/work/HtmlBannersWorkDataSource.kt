package org.cyridex.aiart.html.banner.data.work

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import org.cyridex.aiart.html.banner.worker.PrecacheBannerWebViewWorker

class HtmlBannersWorkDataSource(private val workManager: WorkManager) : IHtmlBannersWorkDataSource {
    /**
     * Enqueues unique work under a fixed name, so repeated calls resolve against the existing
     * request (KEEP) rather than stacking copies.
     */
    override fun precacheBannersUrls() {
        workManager.enqueueUniqueWork(
            "PrecacheBannerWebViewWorker",
            ExistingWorkPolicy.KEEP,
            PrecacheBannerWebViewWorker.createWorkRequest()
        )
    }
}
