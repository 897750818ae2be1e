/*
 * Persists avatar settings and counters in a Preferences DataStore that the caller supplies. The
 * generation counter can be observed as a Flow, read once, raised by a given amount, lowered by
 * one or set to zero. A separate weekly counter is only incremented, read and reset. Other entries
 * hold a total avatar count, a notify-on-failure flag, the selected pack request id and the A/B
 * test group. Each is stored as a primitive, turned back into its model type on read, and falls
 * back to a fixed default when absent.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.models.avatar.AvatarsServiceABTestGroup

class AvatarsPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(
        dataStore,
    ), IAvatarsPrefsDataSource {
    /**
     * Emits on every DataStore update and substitutes 0 while the key is unset; an unrelated write
     * re-emits the same count.
     */
    override fun avatarGenerationCountFlow(): Flow<Int> {
        return dataStore.data.map { prefs ->
            prefs[KEY_COUNT_AVATAR_GENERATIONS] ?: DEFAULT_AVATAR_GENERATIONS_COUNT
        }
    }

    override val isNeedNotifyUserAboutFailAvatarsFlow: Flow<Boolean> get() {
        return dataStore.data.map { prefs ->
            prefs[KEY_NOTIFY_USER_ABOUT_FAIL_AVATARS] ?: DEFAULT_NOTIFY_USER_ABOUT_FAIL_AVATARS
        }
    }

    /**
     * Adds count to the same key that avatarGenerationCountFlow observes, so any active collectors
     * receive the new total.
     */
    override suspend fun addAvatarGenerationsCount(count: Int) {
        dataStore.increment(
            KEY_COUNT_AVATAR_GENERATIONS,
            DEFAULT_AVATAR_GENERATIONS_COUNT,
            count,
        )
    }

    override suspend fun getAvatarGenerationCount(): Int {
        return dataStore.getOrDefault(
            KEY_COUNT_AVATAR_GENERATIONS,
            DEFAULT_AVATAR_GENERATIONS_COUNT,
        )
    }

    override suspend fun getNotifyUserAboutFailAvatars(): Boolean {
        return dataStore.getOrDefault(
            KEY_NOTIFY_USER_ABOUT_FAIL_AVATARS,
            DEFAULT_NOTIFY_USER_ABOUT_FAIL_AVATARS,
        )
    }

    override suspend fun getSelectedFullPackRequestId(): AvatarPackRequestId? {
        // An absent key gives null; otherwise the stored string is wrapped in AvatarPackRequestId
        // with no validation here.
        return dataStore.getOrNull(KEY_SELECTED_PACK_REQUEST_ID)?.let(::AvatarPackRequestId)
    }

    override suspend fun getAvatarsServiceABTestValue(): AvatarsServiceABTestGroup {
        val value = dataStore.getOrDefault(
            KEY_AVATARS_SERVICE_AB_TEST_GROUP,
            AvatarsServiceABTestGroup.NONE.value,
        )
        // The stored string is matched against each entry's value. An absent key resolves to NONE,
        // but a string that matches no entry makes first throw NoSuchElementException.
        return AvatarsServiceABTestGroup.entries.first { it.value == value }
    }

    override suspend fun getCountAvatars(): Int {
        return dataStore.getOrDefault(KEY_COUNT_AVATARS, 0)
    }

    override suspend fun getAvatarsGenerationPerWeek(): Int {
        return dataStore.getOrDefault(KEY_AVATARS_GENERATED_PER_WEEK, 0)
    }

    /**
     * Nothing in this class resets the weekly counter by time; resetAvatarsGenerationPerWeek is
     * the only call that sets it back to 0.
     */
    override suspend fun registerAvatarsGenerationPerWeek() {
        dataStore.increment(KEY_AVATARS_GENERATED_PER_WEEK, 0)
    }

    override suspend fun resetAvatarsGenerationPerWeek() {
        dataStore.set(KEY_AVATARS_GENERATED_PER_WEEK, 0)
    }

    override suspend fun removeAllAvatarGenerationsCount() {
        dataStore.set(
            KEY_COUNT_AVATAR_GENERATIONS,
            0,
        )
    }

    /**
     * Lowers the same counter that addAvatarGenerationsCount raises, passing 0 as the value for an
     * unset key.
     */
    override suspend fun removeOneAvatarGenerationCount() {
        dataStore.decrement(
            KEY_COUNT_AVATAR_GENERATIONS,
            0,
        )
    }

    override suspend fun setCountAvatars(count: Int) {
        dataStore.set(KEY_COUNT_AVATARS, count)
    }

    override suspend fun setNotifyUserAboutFailAvatars(value: Boolean) {
        dataStore.set(
            KEY_NOTIFY_USER_ABOUT_FAIL_AVATARS,
            value,
        )
    }

    override suspend fun setSelectedFullPackRequestId(requestId: AvatarPackRequestId?) {
        // Only the wrapped string is persisted, and getSelectedFullPackRequestId rebuilds the
        // wrapper from it.
        dataStore.set(KEY_SELECTED_PACK_REQUEST_ID, requestId?.value)
    }

    override suspend fun setAvatarsServiceABTestValue(group: AvatarsServiceABTestGroup) {
        // Stores the enum's value string rather than its name, so the lookup in
        // getAvatarsServiceABTestValue compares against the same field.
        dataStore.set(KEY_AVATARS_SERVICE_AB_TEST_GROUP, group.value)
    }

    companion object {
        internal val KEY_COUNT_AVATAR_GENERATIONS = intPreferencesKey("C_A_G")
        internal val KEY_NOTIFY_USER_ABOUT_FAIL_AVATARS = booleanPreferencesKey("N_U_A_F_A")
        private const val DEFAULT_AVATAR_GENERATIONS_COUNT = 0
        private const val DEFAULT_NOTIFY_USER_ABOUT_FAIL_AVATARS = false

        private val KEY_SELECTED_PACK_REQUEST_ID = stringPreferencesKey("SELECTED_PACK_REQUEST_ID")
        private val KEY_AVATARS_SERVICE_AB_TEST_GROUP = stringPreferencesKey("AVATARS_SERVICE_AB_TEST_GROUP")
        private val KEY_COUNT_AVATARS = intPreferencesKey("KEY_COUNT_AVATARS")
        private val KEY_AVATARS_GENERATED_PER_WEEK = intPreferencesKey("KEY_AVATARS_GENERATED_PER_WEEK")
    }
}
