/*
 * Reports a fixed database name and version number 43 through getters.
 */
package org.cyridex.aiart.datasources.sources

class DatabaseInfoLocalDataSource : IDatabaseInfoLocalDataSource {

    override val name: String
        get() = "AiArtDatabase"

    override val version: Int
        get() = 43
}
