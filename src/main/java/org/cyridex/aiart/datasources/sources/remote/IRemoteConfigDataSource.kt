package org.cyridex.aiart.datasources.sources.remote

import u9.d_2

interface IRemoteConfigDataSource {

    /**
     * The listener receives a Boolean result once initialization completes.
     */
    fun init(onCompleteListener: (Boolean) -> Unit)

    fun getConfigBoolean(key: String): Boolean

    fun getConfigInt(key: String): Int

    fun getConfigString(key: String): String

    fun getConfigListInt(key: String): List<Int>

    fun getConfigListString(key: String): List<String>

    /**
     * These return delegates keyed by the remote config key; V is the owner type the delegate is
     * attached to.
     */
    fun <V> remoteConfigBooleanProperty(key: String): d_2<V>

    fun <V> remoteConfigLongProperty(key: String): d_2<V>

    fun <V> remoteConfigIntProperty(key: String): d_2<V>

    fun <V> remoteConfigStringProperty(key: String): d_2<V>

    fun <V> remoteConfigLongToBooleanProperty(key: String): d_2<V>
}
