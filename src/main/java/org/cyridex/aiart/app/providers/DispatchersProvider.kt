/*
 * Exposes the three standard kotlinx coroutine dispatchers through one object that implements each
 * layer's dispatcher interface. Each property holds the shared Dispatchers instance, so every
 * layer schedules work on the same IO, Default and Main dispatchers.
 */
package org.cyridex.aiart.app.providers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.cyridex.aiart.html.banner.providers.IDispatchersHtmlBannerProvider
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.presentation.core.providers.IDispatchersPresentationProvider
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class DispatchersProvider :
    IDispatchersProvider,
    IDispatchersUseCasesProvider,
    IDispatchersInteractorsProvider,
    IDispatchersPresentationProvider,
    IDispatchersHtmlBannerProvider {
    override val io: CoroutineDispatcher = Dispatchers.IO
    override val default: CoroutineDispatcher = Dispatchers.Default
    /**
     * Dispatchers.Main relies on the Android main dispatcher, so work sent here runs on the UI
     * thread.
     */
    override val main: CoroutineDispatcher = Dispatchers.Main
}
