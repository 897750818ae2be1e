/*
 * Contract exposing a database name and an integer version as read-only properties.
 */
package org.cyridex.aiart.repositories.api

interface IDatabaseInfoRepository {
    val name: String

    val version: Int
}
