/*
 * Wraps a Preferences DataStore and adds suspend extension helpers for reading, writing, counting
 * and toggling keys. The companion builds the store and migrates two SharedPreferences files into
 * it. Subclasses pass the store to the constructor and call these member extensions with it as the
 * receiver. Each write runs inside edit, so one call's read-modify-write is atomic.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

open class BasePrefsDataSource(
    val dataStore: DataStore<Preferences>
) {

    companion object DataStoreFactory {
        private const val PREFS_NAME = "nature_prefs.xml"
        private const val CAPI_PREFS_NAME = "capi_shared_prefs"

        private const val DATASTORE_PREFS_NAME = "nature_id_data_store"

        /**
         * Migrations run in list order before the store's first read.
         */
        private fun prefsMigrations(context: Context): List<DataMigration<Preferences>> {
            return listOf(
                SharedPreferencesMigration(context, PREFS_NAME),
                SharedPreferencesMigration(context, CAPI_PREFS_NAME)
            )
        }

        /**
         * DataStore allows only one active instance per file, so create this once and share it.
         */
        fun createDataStore(context: Context): DataStore<Preferences> {
            return PreferenceDataStoreFactory.create(
                produceFile = {
                    context.preferencesDataStoreFile(DATASTORE_PREFS_NAME)
                },
                migrations = prefsMigrations(context)
            )
        }
    }

    suspend fun DataStore<Preferences>.decrement(
        key: Preferences.Key<Int>,
        default: Int,
    ) {

        // A missing key counts as default, so with default 5 this stores 4; there is no lower
        // bound.
        edit {
            val value = it[key] ?: default

            it[key] = value - 1
        }
    }

    // Returns the stored value; if it equals the default, the stored value is flipped
    suspend fun DataStore<Preferences>.getAndSetReversed(
        key: Preferences.Key<Boolean>,
        default: Boolean,
    ): Boolean {
        // With default false and no stored value, this returns false and stores true, and later
        // calls return true and write nothing; the read and the write are separate transactions.
        val result = getOrDefault(key, default)

        if (result == default) {
            set(key, !result)
        }

        return result
    }

    suspend fun <T> DataStore<Preferences>.getOrDefault(
        key: Preferences.Key<T>,
        default: T,
    ): T {
        // first() takes the current snapshot and stops collecting, so this returns once rather
        // than observing changes.
        return data
            .map { it[key] ?: default }
            .first()
    }

    suspend fun <T> DataStore<Preferences>.getOrNull(
        key: Preferences.Key<T>,
    ): T? {
        return data
            .map { it[key] }
            .first()
    }

    suspend fun DataStore<Preferences>.increment(
        key: Preferences.Key<Int>,
        default: Int,
        incrementCount: Int = 1,
    ) {

        edit {
            val value = it[key] ?: default

            // With no stored value, default 0 and incrementCount 3, this stores 3.
            it[key] = value + incrementCount
        }
    }

    suspend fun <T> DataStore<Preferences>.remove(
        key: Preferences.Key<T>
    ) {

        edit {
            it.remove(key)
        }
    }

    // A null value removes the key
    suspend fun <T> DataStore<Preferences>.set(
        key: Preferences.Key<T>,
        data: T?,
    ) {

        edit {
            when (data) {
                // After this, getOrNull returns null and getOrDefault returns its default.
                null -> it.remove(key)
                else -> it[key] = data
            }
        }
    }
}
