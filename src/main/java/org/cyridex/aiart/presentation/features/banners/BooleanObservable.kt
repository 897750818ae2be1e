/*
 * Delegates a Boolean property and asks the banner view model to refresh its UI after a change.
 */
package org.cyridex.aiart.presentation.features.banners

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class BooleanObservable(
    initialValue: Boolean,
    private val viewModel: DynamicBannerViewModel,
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Assigning the value it already holds skips the refresh.
        if (oldValue != newValue) viewModel.updateBannerUi()
    }
}
