/*
 * Exposes app settings from Firebase Remote Config as read-only properties whose delegates query
 * the shared remoteConfig instance on every read, so each access returns the currently activated
 * value or the bundled XML default. Every key is built by prefixing a base name with the
 * production postfix. Callers invoke init to fetch and activate server values; on completion it
 * runs the caller's listener and then publishes the success flag through a StateFlow.
 */
package org.cyridex.aiart.app.data.repository

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.cyridex.aiart.app.data.model.FreeGenerationLimit
import org.cyridex.aiart.app.data.model.GenerationIndexForPopup
import org.cyridex.aiart.app.repository.IRemoteConfigRepository

class RemoteConfigRepositoryImpl(
    private val jsonMapper: Json,
) : IRemoteConfigRepository {

    /**
     * Configured once at construction with default fetch settings and the XML defaults; both calls
     * are asynchronous, so a read made before they finish may not yet see the XML defaults.
     */
    private val remoteConfig = Firebase.remoteConfig.apply {
        setConfigSettingsAsync(
            remoteConfigSettings {
            },
        )

        setDefaultsAsync(R.xml.remote_config_defaults)
    }

    override val freeGenerationLimit: FreeGenerationLimit by remoteConfigProperty(withConfigPostfix(KEY_AND_FREE_GENERATIONS)) {
        // The value is stored as a long in the config and narrowed to Int before being mapped
        // through FreeGenerationLimit.fromInt.
        FreeGenerationLimit.fromInt(getLong(it).toInt())
    }

    override val unlimGeneration: Boolean by remoteConfigBooleanProperty(
        withConfigPostfix(KEY_AND_UNLIM_GENERATIONS)
    )

    override val numberOfResults: Int by remoteConfigIntProperty(withConfigPostfix(KEY_AND_NUMBER_OF_RESULTS))

    override val defaultSteps: Int by remoteConfigIntProperty(withConfigPostfix(KEY_AND_DEFAULT_STEPS))

    // Falls back to an empty list when the stored JSON cannot be decoded
    override val generationIndexForPopup: GenerationIndexForPopup by remoteConfigProperty(
        key = withConfigPostfix(key = KEY_AND_GENERATIONS_INDEX_FOR_POPUP),
        get = { key ->
            val jsonString = getString(key)
            GenerationIndexForPopup(
                values = runCatching {
                    // Expects a JSON array of integers, e.g. "[3,10]" decodes to values [3, 10].
                    jsonMapper.decodeFromString<List<Int>>(jsonString)
                        ?: throw NullPointerException("json is null")
                }.getOrNull() ?: emptyList()
            )
        },
    )

    override val noAdsGenerationsCount: Int by remoteConfigIntProperty(withConfigPostfix(KEY_AND_NO_ADS_GENERATIONS))

    /**
     * Both flags start at fixed values and have private setters; nothing in this class reassigns
     * them, so they keep 0 and false and are not read from remote config.
     */
    override var bannerCountExpandToLaunch: Int = 0
        private set

    override var showSpecialOffer: Boolean = false
        private set

    /**
     * Each returned delegate reads its key from remoteConfig on every property access instead of
     * caching, so values change after activation without rebuilding the repository.
     */
    private fun remoteConfigBooleanProperty(key: String) =
        object : ReadOnlyProperty<RemoteConfigRepositoryImpl, Boolean> {
            override fun getValue(thisRef: RemoteConfigRepositoryImpl, property: KProperty<*>): Boolean {
                return remoteConfig.getBoolean(key)
            }
        }

    private fun remoteConfigIntProperty(key: String) =
        object : ReadOnlyProperty<RemoteConfigRepositoryImpl, Int> {
            override fun getValue(thisRef: RemoteConfigRepositoryImpl, property: KProperty<*>): Int {
                // toInt keeps only the low 32 bits, so a remote value outside the Int range wraps
                // instead of failing.
                return remoteConfig.getLong(key).toInt()
            }
        }

    private fun remoteConfigLongProperty(key: String) =
        object : ReadOnlyProperty<RemoteConfigRepositoryImpl, Long> {
            override fun getValue(thisRef: RemoteConfigRepositoryImpl, property: KProperty<*>): Long {
                return remoteConfig.getLong(key)
            }
        }

    private fun remoteConfigStringProperty(key: String) =
        object : ReadOnlyProperty<RemoteConfigRepositoryImpl, String> {
            override fun getValue(thisRef: RemoteConfigRepositoryImpl, property: KProperty<*>): String {
                return remoteConfig.getString(key)
            }
        }

    /**
     * Generic delegate for values that need custom conversion: getValue runs the supplied get
     * lambda with remoteConfig as receiver and the fixed key on every read, and crossinline lets
     * the lambda be captured inside the object.
     */
    private inline fun <reified T> remoteConfigProperty(
        key: String,
        crossinline get: FirebaseRemoteConfig.(key: String) -> T
    ) = object : ReadOnlyProperty<RemoteConfigRepositoryImpl, T> {
        override fun getValue(thisRef: RemoteConfigRepositoryImpl, property: KProperty<*>): T {
            return remoteConfig.get(key)
        }
    }

    /**
     * Prepends the production postfix with no separator, so KEY_AND_DEFAULT_STEPS becomes
     * "_prodand_default_steps".
     */
    private fun withConfigPostfix(key: String): String {
        return POSTFIX_PROD + key
    }

    /**
     * Starts false and changes only when a fetch completes; StateFlow ignores an equal value, so a
     * failed first fetch does not notify collectors.
     */
    private val _remoteConfigUpdateSuccessful = MutableStateFlow(false)
    override val remoteConfigUpdateSuccessful: StateFlow<Boolean> = _remoteConfigUpdateSuccessful

    override fun init(onCompleteListener: () -> Unit) {
        // Fetched values become visible to the delegates above only after activation.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                onCompleteListener()
                // The listener runs before the flag is emitted, so code inside it that reads
                // remoteConfigUpdateSuccessful still sees the previous value; tryEmit on a
                // MutableStateFlow never suspends and always succeeds.
                _remoteConfigUpdateSuccessful.tryEmit(task.isSuccessful)
            }
    }

    companion object {
        private const val POSTFIX_STAGE = "_stage"

        private const val POSTFIX_PROD = "_prod"

        private const val KEY_AND_FREE_GENERATIONS = "and_free_generations"

        private const val KEY_AND_UNLIM_GENERATIONS = "and_unlim_generations"

        private const val KEY_AND_NUMBER_OF_RESULTS = "and_number_of_results"

        private const val KEY_AND_DEFAULT_STEPS = "and_default_steps"

        private const val KEY_AND_GENERATIONS_INDEX_FOR_POPUP = "and_generations_index_for_popup"

        private const val KEY_AND_NO_ADS_GENERATIONS = "and_no_ads_generations"
    }

}
