/*
 * Registers the app's preference-backed data sources in a Koin module. The light function sets up
 * one shared Preferences DataStore and the push notification token source. The full function calls
 * the light one first, then adds the other sources. Each source is bound under its interface, so
 * consumers request the interface type. Apply only one of the two functions to a module: the full
 * one already includes the light one, and applying both would register the same types twice.
 */
package org.cyridex.aiart.app.di.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.cyridex.aiart.app.data.datasources.local.prefs.BasePrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.CapiPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.DebugPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.DynamicSubscriptionPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.FirstLaunchPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.GenerationParamsPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.GenerationPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.ICapiPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.IDebugPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.IDynamicSubscriptionPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.IGenerationParamsPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.IGenerationPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.ILangPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.IPushNotificationsTokenPrefsLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.IRateUsPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.LangPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.PushNotificationsTokenPrefsLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.RateUsPrefsDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Registers only the DataStore and the push token source, without the other sources.
 */
fun Module.prefsDataSourcesModuleDependenciesLight() {
    // single makes Koin build the DataStore once, on first request, and give that instance to
    // every dependent; androidContext() requires an Android context to have been supplied when
    // Koin was started.
    single<DataStore<Preferences>> { BasePrefsDataSource.DataStoreFactory.createDataStore(androidContext()) }

    single<IPushNotificationsTokenPrefsLocalDataSource> { PushNotificationsTokenPrefsLocalDataSource(get()) }
}

fun Module.prefsDataSourcesModuleDependencies() {
    // Runs first so the DataStore definition is in the same module as the sources below.
    prefsDataSourcesModuleDependenciesLight()

    // Each get() is filled by Koin with the container's definition matching the constructor's
    // parameter type.
    single<IDebugPrefsDataSource> { DebugPrefsDataSource(get()) }

    single<IFirstLaunchPrefsDataSource> { FirstLaunchPrefsDataSource(get()) }

    single<IGenerationPrefsDataSource> { GenerationPrefsDataSource(get()) }

    single<IGenerationParamsPrefsDataSource> { GenerationParamsPrefsDataSource(get()) }

    single<IDynamicSubscriptionPrefsDataSource> { DynamicSubscriptionPrefsDataSource(get()) }

    single<ILangPrefsDataSource> { LangPrefsDataSource(get()) }

    single<IRateUsPrefsDataSource> { RateUsPrefsDataSource(get()) }

    single<ICapiPrefsDataSource> { CapiPrefsDataSource(get()) }
}
