/*
 * Forwards each invoke to the UnityAdsModule's sdkMetrics, so whether instances are reused is up
 * to the module.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.request.metrics.SDKMetricsSender

/**
 * Support SdkMetrics injectable
 */
class SdkMetricsSenderProvider(private val module: UnityAdsModule): Function0<SDKMetricsSender> {
    override fun invoke(): SDKMetricsSender {
        return module.sdkMetrics()
    }
}
