/*
 * Schedules the banner WebView precaching worker as unique work in WorkManager, so repeated calls
 * do not queue duplicate runs.
 */
package org.cyridex.aiart.app.data.datasources.work

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

import org.cyridex.aiart.html.banner.worker.PrecacheBannerWebViewWorker

internal class HtmlBannersWorkDataSource(
    private val workManager: WorkManager,
) : IHtmlBannersWorkDataSource {

    override fun precacheBannersUrls() {
        // KEEP leaves any pending or running work under this name in place and discards the new
        // request.
        workManager.enqueueUniqueWork(
            "PrecacheBannerWebViewWorker",
            ExistingWorkPolicy.KEEP,
            PrecacheBannerWebViewWorker.createWorkRequest(),
        )
    }
}
