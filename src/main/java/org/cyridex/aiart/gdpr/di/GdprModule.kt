/*
 * Koin module registering one SdkImpl singleton as IGdpr.ISdk, built from the Android context and
 * an activity provider resolved with get().
 */
package org.cyridex.aiart.gdpr.di

import org.cyridex.aiart.gdpr.IGdpr
import org.cyridex.aiart.gdpr.ump.SdkImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val gdprModule: Module = module {
    single<IGdpr.ISdk> {
        SdkImpl(
            context = androidContext(),
            activityProvider = get()
        )
    }
}
