/*
 * Starts the in-app review flow from an Activity. It requests review info asynchronously. If the
 * request succeeds and the Activity is still reachable, it calls onReviewShown and launches the
 * flow, then calls onReviewClosed when the launch task completes. A failed request calls neither
 * callback.
 */
package org.cyridex.aiart.app.utils

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import java.lang.ref.WeakReference

fun Activity.launchGooglePlayRateReview(
    onReviewShown: () -> Unit = {},
    onReviewClosed: () -> Unit = {},
) {
    logi()
    val reviewManager = ReviewManagerFactory.create(applicationContext ?: this)
    val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
    // Held weakly so the pending callback does not keep the Activity alive; if it has been
    // collected, nothing runs.
    val weakActivity = WeakReference(this)
    request.addOnCompleteListener {
        logi(it.isSuccessful)
        if (it.isSuccessful) {
            val reviewInfo = it.result
            logi(reviewInfo)
            weakActivity.get()?.apply {
                logi()
                onReviewShown()
                reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener {
                    logi()
                    onReviewClosed()
                }
            }
        }
    }
}
