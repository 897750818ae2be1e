/*
 * Only three values here, while Title carries twelve languages.
 */
package org.cyridex.aiart.app.data.model

/**
 * Languages of the app's content. The mappers to the api and database forms match on every value
 * without an else branch.
 */
enum class Lang {
    EN,
    ES,
    DE,
}
