/*
 * Exposes remote configuration values as typed read-only properties, each looked up under a key
 * that gets a fixed suffix. Most values come from property delegates supplied by the remote config
 * data source; the popup index list is instead rebuilt through a getter on every read. init starts
 * the data source's update, stores whether it succeeded in a state flow and then calls the
 * caller's listener, so both observers and the listener see the outcome.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.datasources.sources.remote.IRemoteConfigDataSource
import org.cyridex.aiart.models.GenerationIndexForPopup
import org.cyridex.aiart.repositories.api.IRemoteConfigRateReviewRepository
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository

@Suppress("UNCHECKED_CAST")
class RemoteConfigRepositoryImpl(
    private val remoteConfigDataSource: IRemoteConfigDataSource,
) : IRemoteConfigRepository,
    IRemoteConfigRateReviewRepository {

    /**
     * Starts false and changes only inside the init completion callback, so false means either a
     * failed update or one that has not finished yet.
     */
    private val _remoteConfigUpdateSuccessful = MutableStateFlow(false)
    override val remoteConfigUpdateSuccessful: StateFlow<Boolean> = _remoteConfigUpdateSuccessful


    /**
     * A new GenerationIndexForPopup is built from the integer list on each read, so it follows
     * whatever the data source returns at that moment.
     */
    override val generationIndexForPopup: GenerationIndexForPopup
        get() = GenerationIndexForPopup(
            remoteConfigDataSource.getConfigListInt(KEY_AND_GENERATIONS_INDEX_FOR_POPUP.withConfigPostfix())
        )

    /**
     * Each key here is looked up as, for example, and_free_generations_prod; when and how the
     * value is fetched is up to the data source's delegate.
     */
    override val freeGenerationLimit: Int by remoteConfigDataSource.remoteConfigIntProperty(KEY_AND_FREE_GENERATIONS.withConfigPostfix())
    override val numberImg: Int by remoteConfigDataSource.remoteConfigIntProperty(KEY_AND_NUMBER_IMG.withConfigPostfix())
    override val minSupportedVersion: Int by remoteConfigDataSource.remoteConfigIntProperty(KEY_AND_MIN_SUPPORTED_VERSION.withConfigPostfix())
    override val avatarFluxTest: Boolean by remoteConfigDataSource.remoteConfigBooleanProperty(KEY_AND_AVATAR_FLUX_TEST.withConfigPostfix())
    override val isNonTrialSubscriptionEnabled: Boolean by remoteConfigDataSource.remoteConfigBooleanProperty(KEY_AND_NON_TRIAL_ENABLED.withConfigPostfix())
    override val defaultSteps: Int by remoteConfigDataSource.remoteConfigIntProperty(KEY_AND_DEFAULT_STEPS.withConfigPostfix())
    override val instagramLink: String by remoteConfigDataSource.remoteConfigStringProperty(KEY_AND_INSTAGRAM_LINK.withConfigPostfix())
    override val tiktokLink: String by remoteConfigDataSource.remoteConfigStringProperty(KEY_AND_TIKTOK_LINK.withConfigPostfix())
    override val avatarsAmountWeekly: Int by remoteConfigDataSource.remoteConfigIntProperty(KEY_AND_AVATARS_AMOUNT_WEEKLY.withConfigPostfix())

    /**
     * These three flags come from a delegate that turns a long config value into a Boolean.
     */
    override val rateSaveAvailable: Boolean by remoteConfigDataSource.remoteConfigLongToBooleanProperty(KEY_AND_RATE_SAVE.withConfigPostfix())
    override val rateSecondSessionAvailable: Boolean by remoteConfigDataSource.remoteConfigLongToBooleanProperty(KEY_AND_RATE_SECOND_SESSION.withConfigPostfix())
    override val rateBackToGenerateAvailable: Boolean by remoteConfigDataSource.remoteConfigLongToBooleanProperty(KEY_AND_RATE_BACK_TO_GENERATE.withConfigPostfix())

    override fun init(onCompleteListener: () -> Unit) {
        remoteConfigDataSource.init { isSuccessful ->
            _remoteConfigUpdateSuccessful.value = isSuccessful
            onCompleteListener.invoke()
        }
    }

    /**
     * Always appends POSTFIX_PROD, so every key in this class resolves to its prod variant.
     */
    private fun String.withConfigPostfix(): String =
        "$this$POSTFIX_PROD"

    companion object {

        private const val POSTFIX_PROD = "_prod"
        private const val POSTFIX_STAGE = "_stage"

        private const val KEY_AND_GENERATIONS_INDEX_FOR_POPUP = "and_generations_index_for_popup"
        private const val KEY_AND_FREE_GENERATIONS = "and_free_generations"
        private const val KEY_AND_NUMBER_IMG = "and_number_img"
        private const val KEY_AND_MIN_SUPPORTED_VERSION = "and_min_supported_version"
        private const val KEY_AND_AVATAR_FLUX_TEST = "and_avatar_flux_test"
        private const val KEY_AND_NON_TRIAL_ENABLED = "and_nontrial_enabled"
        private const val KEY_AND_DEFAULT_STEPS = "and_default_steps"
        private const val KEY_AND_INSTAGRAM_LINK = "and_instagram_link"
        private const val KEY_AND_TIKTOK_LINK = "and_tiktok_link"
        private const val KEY_AND_AVATARS_AMOUNT_WEEKLY = "and_avatars_amount_weekly"
        private const val KEY_AND_RATE_SAVE = "and_rate_onsave"
        private const val KEY_AND_RATE_SECOND_SESSION = "and_rate_secondsession"
        private const val KEY_AND_RATE_BACK_TO_GENERATE = "and_rate_backtogenerate"
    }

}
