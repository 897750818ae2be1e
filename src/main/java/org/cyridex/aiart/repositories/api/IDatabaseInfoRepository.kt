package org.cyridex.aiart.repositories.api

interface IDatabaseInfoRepository {
    /**
     * Exposes the database name and schema version.
     */
    fun getName(): String

    fun getVersion(): Int
}
