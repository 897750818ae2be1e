/*
 * Delegates a nullable PayVideoUi property and asks the banner view model to refresh its UI
 * whenever the value changes.
 */
package org.cyridex.aiart.presentation.features.banners

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import org.cyridex.aiart.presentation.features.banners.model.PayVideoUi

internal class PayVideoUiObservable(
    initialValue: PayVideoUi?,
    private val viewModel: DynamicBannerViewModel,
) : ObservableProperty<PayVideoUi?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: PayVideoUi?, newValue: PayVideoUi?) {
        // The comparison uses equals, so an equal new instance, or null replaced by null, triggers
        // nothing.
        if (oldValue != newValue) viewModel.updateBannerUi()
    }
}
