/*
 * Provides a ConfigurationReader with no dependencies, creating a new one on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.configuration.ConfigurationReader

internal object ServiceProviderInitialize161 : Function0<ConfigurationReader> {
    override fun invoke(): ConfigurationReader {
        return ConfigurationReader()
    }

}
