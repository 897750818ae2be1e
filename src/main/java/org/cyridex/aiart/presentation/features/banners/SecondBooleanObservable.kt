/*
 * Boolean property delegate whose change makes the banner view model rebuild its UI.
 */
package org.cyridex.aiart.presentation.features.banners

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class SecondBooleanObservable(
    initialValue: Boolean,
    private val viewModel: DynamicBannerViewModel,
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Writing the current value again does nothing.
        if (oldValue != newValue) viewModel.updateBannerUi()
    }
}
