/*
 * Declares two read-only properties that describe the app's database.
 */
package org.cyridex.aiart.interactors.interactors

/**
 * Exposes the database name and schema version.
 */
interface IDatabaseInfoInteractor {
    val name: String
    val version: Int
}
