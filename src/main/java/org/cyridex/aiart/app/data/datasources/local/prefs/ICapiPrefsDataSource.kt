/*
 * Contract for storing one string of initial data and reading it back.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

interface ICapiPrefsDataSource {

    suspend fun setInitialData(data: String)

    suspend fun getInitialData(): String

}
