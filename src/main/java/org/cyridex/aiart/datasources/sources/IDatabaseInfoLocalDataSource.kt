/*
 * Exposes a database's name and integer version as read-only properties.
 */
package org.cyridex.aiart.datasources.sources

interface IDatabaseInfoLocalDataSource {
    val name: String
    val version: Int
}
