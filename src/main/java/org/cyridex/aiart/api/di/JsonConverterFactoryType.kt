/*
 * Selects between two JSON converter factory variants by enum constant.
 */
package org.cyridex.aiart.api.di

enum class JsonConverterFactoryType {
    DEFAULT,
    EXPLICIT_NULLS,
}
