/*
 * Supplies the Qonversion key; IAnalyticKeysProvider bundles it with the other keys.
 */
package org.cyridex.aiart.analytics.providers

interface IQonversionKeyProvider {
    val qonversionKey: String
}
