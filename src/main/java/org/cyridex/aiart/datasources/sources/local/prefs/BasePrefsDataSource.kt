/*
 * Gives preference-backed data sources a shared DataStore<Preferences> and extension helpers that
 * either read one key or rewrite it inside edit. Reads take the first emission of data, so each
 * returns a one-time snapshot rather than tracking later changes. The companion builds the store
 * on an IO scope and migrates the legacy SharedPreferences file when the store is first accessed.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

open class BasePrefsDataSource(
    val dataStore: DataStore<Preferences>,
) {
    /**
     * The read and write happen in one edit transaction, so concurrent updates are not lost; a
     * missing key starts from default, so default 3 stores 2.
     */
    suspend fun DataStore<Preferences>.decrement(
        key: Preferences.Key<Int>,
        default: Int,
    ) {
        edit {
            val count = it[key] ?: default
            it[key] = count - 1
        }
    }

    suspend fun DataStore<Preferences>.getAndSetReversed(
        key: Preferences.Key<Boolean>,
        default: Boolean,
    ): Boolean {
        val value = getOrDefault(key, default)
        // The stored value flips only while it equals default, and the pre-flip value is returned:
        // with default true and no key, the first call returns true and stores false, and later
        // calls return false without writing.
        if (value == default) set(key, !value)
        return value
    }

    suspend fun <T> DataStore<Preferences>.getOrDefault(
        key: Preferences.Key<T>,
        default: T,
    ): T {
        // first() suspends until DataStore emits its current preferences, then stops collecting.
        return data.map { it[key] ?: default }.first()
    }

    suspend fun <T> DataStore<Preferences>.getOrNull(
        key: Preferences.Key<T>,
    ): T? {
        return data.map { it[key] }.first()
    }

    suspend fun DataStore<Preferences>.increment(
        key: Preferences.Key<Int>,
        default: Int,
        incrementCount: Int = 1,
    ) {
        edit {
            val count = it[key] ?: default
            it[key] = count + incrementCount
        }
    }

    suspend fun <T> DataStore<Preferences>.remove(
        key: Preferences.Key<T>,
    ) {
        edit {
            it.remove(key)
        }
    }

    suspend fun <T> DataStore<Preferences>.set(
        key: Preferences.Key<T>,
        data: T?,
    ) {
        edit {
            // A null value removes the key, since Preferences cannot hold null.
            if (data != null) it[key] = data else it.remove(key)
        }
    }

    companion object DataStoreFactory {
        private const val DATASTORE_PREFS_NAME = "nature_id_data_store"
        private const val PREFS_NAME = "nature_prefs.xml"

        private fun prefsMigrations(context: Context): List<DataMigration<Preferences>> {
            return listOf(
                // Moves the legacy SharedPreferences file into DataStore
                SharedPreferencesMigration(context, PREFS_NAME),
            )
        }

        /**
         * With no corruption handler, a corrupt file surfaces as an exception on read instead of
         * being reset. DataStore allows only one active instance per file in a process, so this
         * should be called once per process.
         */
        fun createDataStore(context: Context): DataStore<Preferences> = PreferenceDataStoreFactory.create(
            corruptionHandler = null,
            migrations = prefsMigrations(context),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { context.preferencesDataStoreFile(DATASTORE_PREFS_NAME) },
        )
    }
}
