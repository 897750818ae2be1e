/*
 * Maps the interactor layer's resource keys onto Android resource ids and reads them through a
 * context fetched on every call. Array keys become string lists. Text keys become plain strings,
 * or fixed link strings that never touch resources. Annotated keys keep their styled CharSequence.
 * Nothing is cached, so each read uses whatever context the provider returns at that moment.
 */
package org.cyridex.aiart.app.providers

import org.cyridex.aiart.app.R
import org.cyridex.aiart.interactors.providers.IStringResourcesProvider
import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.models.resources.ResTextNameWithAnnotations

/**
 * Holds only the context provider, with no state of its own, so every lookup is a fresh resource
 * read and repeated calls may return different text if the context changes.
 */
class StringResourcesProvider(
    private val contextProvider: IContextProvider,
) : IStringResourcesProvider {

    /**
     * Read from a string resource on each access, so the value follows the configuration of the
     * context's resources at call time rather than being fixed when the object was created.
     */
    override val lang: String
        get() = getRes(R.string.language)

    override fun getResourceList(name: ResArrayName): List<String> {

        // The when is used as a value and has no else branch, so every ResArrayName case must be
        // listed; a newly added case will not compile until it is mapped to an array id here.
        val resId = when (name) {
            ResArrayName.GENERATION_COMMON_PROMPTS -> R.array.generation_common_prompts
            ResArrayName.GENERATION_LOGO_PROMPTS -> R.array.generation_logo_prompts
            ResArrayName.GENERATION_WORDS -> R.array.generation_words
            ResArrayName.AVATARS_QUESTIONS_RATE -> R.array.avatars_questions_rate
            ResArrayName.INPUT_PROMPT_FIRST -> R.array.input_prompt_first
            ResArrayName.INPUT_PROMPT_SECOND -> R.array.input_prompt_second
            ResArrayName.INPUT_PROMPT_IF_EMPTY -> R.array.input_prompt_if_empty
            ResArrayName.SELFIE_GENERATION_WORDS -> R.array.selfie_generation_words
        }

        // getStringArray yields an Array<String>, which toList turns into a List; an empty array
        // resource gives an empty list, not null.
        return contextProvider.provideContext()
            .resources
            .getStringArray(resId)
            .toList()
    }

    override fun getResourceText(name: ResTextName): String {

        // Most branches read a localized string with getRes. The link keys instead return literal
        // strings that do not vary with lang, and only the privacy and terms links go through
        // addSpecificParamsByLink.
        return when (name) {
            ResTextName.EMPTY_STR -> getRes(R.string.empty_str)
            ResTextName.PARAMETER_ONE -> getRes(R.string.parameter_one)
            ResTextName.PARAMETER_ONE_WITH_PERCENT -> getRes(R.string.parameter_one_with_percent)
            ResTextName.PARAMETER_TWO -> getRes(R.string.parameter_two)
            ResTextName.PARAMETER_TWO_OF -> getRes(R.string.parameter_two_of)
            ResTextName.SLASH -> getRes(R.string.slash)
            ResTextName.PERCENT -> getRes(R.string.percent)
            ResTextName.GOOGLE_PLAY_LINK -> getRes(R.string.google_play_link)
            ResTextName.SHARE_APP_NAME -> getRes(R.string.share_app_name)
            ResTextName.SHARE_APP_TITLE -> getRes(R.string.share_app_title)
            ResTextName.SHARE_APP_TEXT_WITH_LINK -> getRes(R.string.share_app_text_with_link)
            ResTextName.SHARE_APP_VIDEO_TEXT_WITH_LINK -> getRes(R.string.share_app_video_text_with_link)
            ResTextName.SHARE_APP_SELFIE_VIDEO -> getRes(R.string.share_app_selfie_video)
            // The base here ends with a slash, so the suffix from addSpecificParamsByLink joins as
            // a page under that folder with the query flag attached.
            ResTextName.PRIVACY_LINK -> addSpecificParamsByLink("https://company.example/app/privacy/en/")
            ResTextName.TERMS_LINK -> addSpecificParamsByLink("https://company.example/app/terms/en/")
            // These links are returned exactly as written, without the page and query suffix that
            // the privacy and terms links get.
            ResTextName.PLAY_STORE_SUBS_LINK -> "https://play.google.com/store/account/subscriptions"
            ResTextName.FAQ_LINK -> "https://company.example/app/faq/"
            ResTextName.CONTACT_US_LINK -> "https://company.example/app/support/"
            ResTextName.INSTAGRAM_LINK -> "https://www.instagram.com/example_app"
            ResTextName.TIKTOK_LINK -> "https://www.tiktok.com/@example_app"
            ResTextName.WIN_300_RULES_LINK -> "https://docs.google.com/document/d/EXAMPLE_DOCUMENT_ID/edit?usp=sharing"
            // The remaining keys all go back to plain resource reads, so any span styling in these
            // strings is dropped by getString.
            ResTextName.SETTINGS_MB -> getRes(R.string.settings_mb)
            ResTextName.RESULT_YOU_STYLE -> getRes(R.string.result_you_style)
            ResTextName.RESULT_SELFIE_MORE_FILTERS -> getRes(R.string.result_selfie_more_filters)
            ResTextName.AVATAR_PACK_NAME -> getRes(R.string.avatar_pack_name)
            ResTextName.AVATAR_PACK_NAME_WITHOUT_STYLE -> getRes(R.string.avatar_pack_name_without_style)
            ResTextName.AVATAR_PACK_COUNT_AVATARS -> getRes(R.string.avatar_pack_count_avatars)
            ResTextName.AVATAR_PACK_REMAINING_TIME_MIN -> getRes(R.string.avatar_pack_remaining_time_min)
            ResTextName.AVATAR_PACK_REMAINING_TIME_HOUR_MIN -> getRes(R.string.avatar_pack_remaining_time_hour_min)
            ResTextName.AVATAR_PACK_REMAINING_TIME_DEADLINE -> getRes(R.string.avatar_pack_remaining_time_deadline)
            ResTextName.AVATAR_GET_FOR -> getRes(R.string.avatar_get_for)
            ResTextName.AVATAR_DOWNLOADING_COUNT_OF -> getRes(R.string.avatar_downloading_count_of)
            ResTextName.AVATAR_IMPORTED_NOT_ENOUGH_PHOTO_PLURAL_TITLE -> getRes(R.string.avatar_imported_not_enough_photo_plural_title)
            ResTextName.AVATAR_LIMITATION_NEXT_CHARGE -> getRes(R.string.avatar_limitation_next_charge)
            ResTextName.AVATAR_STEP1_ALERT_DESCRIPTION -> getRes(R.string.avatar_step1_alert_description)
            ResTextName.AVATAR_PACK_DEFAULT_DESC -> getRes(R.string.avatar_pack_default_desc)
            ResTextName.AVATAR_PACK_CRAZY_DESC -> getRes(R.string.avatar_pack_crazy_desc)
            ResTextName.AVATAR_PACK_PROMO_NEW -> getRes(R.string.avatar_pack_promo_new)
            ResTextName.WOMAN -> getRes(R.string.woman)
            ResTextName.MAN -> getRes(R.string.man)
            ResTextName.PERSON -> getRes(R.string.person)
            ResTextName.CAT -> getRes(R.string.cat)
            ResTextName.DOG -> getRes(R.string.dog)
            ResTextName.SELFIE_NAME_VIDEO -> getRes(R.string.selfie_name_video)
            ResTextName.VIDEO_NAME -> getRes(R.string.video_name)
            ResTextName.VIDEO_REQUEST_ID -> getRes(R.string.video_request_id)
            ResTextName.VIDEO_ESTIMATED_TIME -> getRes(R.string.video_estimated_time)
            ResTextName.VIDEO_DOWNLOADING -> getRes(R.string.video_downloading)
            ResTextName.VIDEO_HIGH_LOADS -> getRes(R.string.video_high_loads)
            ResTextName.SELFIE_RESULT_LABEL_ART_IS_READY -> getRes(R.string.selfie_result_label_art_is_ready)
            ResTextName.CHAT_PANEL_NEGATIVE_PROMPT_SFW_PACK_DESC -> getRes(R.string.chat_panel_negative_prompt_sfw_pack_desc)
            ResTextName.CHAT_MESSAGE_OOPS -> getRes(R.string.chat_message_oops)
            ResTextName.CHAT_MESSAGE_ERROR_NSFW_WORD -> getRes(R.string.chat_message_error_nsfw_word)
            ResTextName.CHAT_MESSAGE_ERROR_EXPLICIT_CONTENT -> getRes(R.string.chat_message_error_explicit_content)
            ResTextName.CHAT_MESSAGE_ERROR_EXPLICIT_CONTENT_WITH_RETRY -> getRes(R.string.chat_message_error_explicit_content_with_retry)
            ResTextName.CHAT_MESSAGE_ERROR_TOO_MANY_REQUESTS -> getRes(R.string.chat_message_error_too_many_requests)
            ResTextName.CHAT_MESSAGE_ERROR_4_REQUESTS_IN_MOMENT -> getRes(R.string.chat_message_error_4_requests_in_moment)
            ResTextName.CHAT_MESSAGE_ERROR_RESULTS_HAVE_BLUR_FREE -> getRes(R.string.chat_message_error_results_have_blur_free)
            ResTextName.CHAT_MESSAGE_ERROR_RESULTS_HAVE_BLUR_PREM -> getRes(R.string.chat_message_error_results_have_blur_prem)
            ResTextName.CHAT_MESSAGE_ERROR_REQUESTS_FAILED -> getRes(R.string.chat_message_error_requests_failed)
        }
    }

    /**
     * Uses getText instead of getString, so annotation and styling spans defined in the string
     * resource survive in the returned CharSequence; callers that need to find annotated ranges
     * must use this method rather than getResourceText.
     */
    override fun getResourceWithAnnotations(name: ResTextNameWithAnnotations): CharSequence {
        return when (name) {
            ResTextNameWithAnnotations.CHAT_MESSAGE_DEFINED_1_HELLO -> getText(R.string.chat_message_defined_1_hello)
            ResTextNameWithAnnotations.CHAT_MESSAGE_DEFINED_2_EXAMPLE -> getText(R.string.chat_message_defined_2_example)
            ResTextNameWithAnnotations.CHAT_MESSAGE_DEFINED_3_FREE_GENERATIONS -> getText(R.string.chat_message_defined_3_free_generations)
            ResTextNameWithAnnotations.CHAT_MESSAGE_DEFINED_4_ATTENTION -> getText(R.string.chat_message_defined_4_attention)
        }
    }

    /**
     * Plain concatenation with no separator check: the link must already end with '/', otherwise
     * the page name is glued onto the last path segment; a base ending in "/en/" comes back as
     * ".../en/index.html?fromApp=true".
     */
    private fun addSpecificParamsByLink(link: String): String {
        return link + "index.html?fromApp=true"
    }

    /**
     * Returns the resource as a plain String, so any span markup in the resource is lost; used for
     * every ResTextName that is backed by a resource.
     */
    private fun getRes(resId: Int): String {
        return contextProvider.provideContext().resources.getString(resId)
    }

    /**
     * Returns the raw CharSequence from resources, which can be a Spanned carrying the resource's
     * annotations; only getResourceWithAnnotations uses it.
     */
    private fun getText(resId: Int): CharSequence {
        return contextProvider.provideContext().resources.getText(resId)
    }
}
