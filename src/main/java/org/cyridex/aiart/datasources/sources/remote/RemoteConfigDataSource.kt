/*
 * Reads Firebase Remote Config values as typed results: construction sets library settings and
 * in-app defaults, `init` fetches and activates remote values, and the getters and property
 * delegates read whatever value is active at call time. Because nothing is cached, values read
 * after activation finishes reflect the fetched config. The list getters parse JSON text and fall
 * back to an empty list on any decoding failure.
 */
package org.cyridex.aiart.datasources.sources.remote

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.cyridex.aiart.datasources.R

internal class RemoteConfigDataSource(private val jsonMapper: Json) : IRemoteConfigDataSource {

    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig.apply {
        // An empty settings block keeps the library's default settings.
        setConfigSettingsAsync(remoteConfigSettings { })
    }

    init {
        // Loads the defaults from the XML resource, so reads before or without a successful fetch
        // return these defaults.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    override fun init(onCompleteListener: (isSuccessful: Boolean) -> Unit) {
        // The listener gets false if the fetch or activation fails; in that case the previously
        // active or default values stay in use.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            onCompleteListener(task.isSuccessful)
        }
    }

    /**
     * `toInt` keeps only the low 32 bits, so values outside the Int range wrap.
     */
    override fun <V> remoteConfigIntProperty(key: String): ReadOnlyProperty<V, Int> = remoteConfigProperty(key) { config, name -> config.getLong(name).toInt() }
    override fun <V> remoteConfigLongProperty(key: String): ReadOnlyProperty<V, Long> = remoteConfigProperty(key) { config, name -> config.getLong(name) }
    /**
     * Only exactly 1 maps to true; 0, 2 and -1 all give false.
     */
    override fun <V> remoteConfigLongToBooleanProperty(key: String): ReadOnlyProperty<V, Boolean> = remoteConfigProperty(key) { config, name -> config.getLong(name).toBoolean() }
    override fun <V> remoteConfigBooleanProperty(key: String): ReadOnlyProperty<V, Boolean> = remoteConfigProperty(key) { config, name -> config.getBoolean(name) }
    override fun <V> remoteConfigStringProperty(key: String): ReadOnlyProperty<V, String> = remoteConfigProperty(key) { config, name -> config.getString(name) }

    override fun getConfigString(key: String): String = remoteConfig.getString(key)
    override fun getConfigBoolean(key: String): Boolean = remoteConfig.getBoolean(key)
    override fun getConfigInt(key: String): Int = remoteConfig.getLong(key).toInt()
    /**
     * For example, "[1,2]" yields [1, 2], while "" or "abc" yields an empty list.
     */
    override fun getConfigListInt(key: String): List<Int> = jsonMapper.decodeAsResult<List<Int>>(remoteConfig.getString(key)).getOrDefault(listOf())
    override fun getConfigListString(key: String): List<String> = jsonMapper.decodeAsResult<List<String>>(remoteConfig.getString(key)).getOrDefault(listOf())

    private inline fun <V, T> remoteConfigProperty(
        key: String,
        crossinline get: (remoteConfig: FirebaseRemoteConfig, key: String) -> T,
    ) = object : ReadOnlyProperty<V, T> {
        // The value is read on every property access rather than captured when the delegate is
        // created.
        override fun getValue(thisRef: V, property: KProperty<*>): T = get(remoteConfig, key)
    }

    private fun Long.toBoolean() = this == 1L
}

/**
 * Any exception thrown while decoding becomes `Result.failure` instead of propagating to the
 * caller.
 */
private inline fun <reified T> Json.decodeAsResult(json: String): Result<T> =
    runCatching { decodeFromString<T>(json) ?: throw NullPointerException("json is null") }
