/*
 * Supplies the key that AmplitudeImpl passes to Amplitude.initialize during construction.
 */
package org.cyridex.aiart.analytics.providers

interface IAmplitudeKeyProvider {
    val amplitudeKey: String
}
