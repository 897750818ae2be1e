/*
 * Contract for reading remote config values by key, either through typed getters or as read-only
 * property delegates of Boolean, Long, Int and String. A Long value can also be exposed as a
 * Boolean.
 */
package org.cyridex.aiart.datasources.sources.remote

import kotlin.properties.ReadOnlyProperty

interface IRemoteConfigDataSource {

    /**
     * The listener receives a Boolean result when initialization completes.
     */
    fun init(onCompleteListener: (Boolean) -> Unit)

    fun getConfigBoolean(key: String): Boolean

    fun getConfigInt(key: String): Int

    fun getConfigString(key: String): String

    fun getConfigListInt(key: String): List<Int>

    fun getConfigListString(key: String): List<String>

    fun <V> remoteConfigBooleanProperty(key: String): ReadOnlyProperty<V, Boolean>

    fun <V> remoteConfigLongProperty(key: String): ReadOnlyProperty<V, Long>

    fun <V> remoteConfigIntProperty(key: String): ReadOnlyProperty<V, Int>

    fun <V> remoteConfigStringProperty(key: String): ReadOnlyProperty<V, String>

    fun <V> remoteConfigLongToBooleanProperty(key: String): ReadOnlyProperty<V, Boolean>
}
