/*
 * Ties each navigation destination resource id to a screen name string and a ScreenType, so that
 * screens can be reported through IScreenNavigationTracker.IScreenName. A destination id is turned
 * into an entry by fromId, which reads a map built once from all entries on first use. Any id the
 * enum does not list resolves to UNKNOWN instead of failing, including a destination that is in
 * the graph but has no entry here. isDynamicSubscription groups two entries, so callers can test
 * for either paywall screen with one call.
 */
package org.cyridex.aiart.app.navigation

import org.cyridex.aiart.app.R
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.ScreenType

/**
 * id is the R.id value matched against a NavDestination id. value is the string handed to the
 * tracker, and type is the matching ScreenType. Keep ids distinct across entries: fromId keys its
 * map by id, and associateBy keeps the last entry for a repeated key, so a duplicate would make
 * the earlier entry unreachable by lookup.
 */
enum class ScreenName(
    val id: Int,
    override val value: String,
    override val type: ScreenType,
) : IScreenNavigationTracker.IScreenName {
    /**
     * In most entries value repeats the constant name exactly. The string is still set per entry,
     * so renaming a constant does not change what is reported, and changing value does not change
     * the constant.
     */
    DEBUG(
        id = R.id.debugFragment,
        value = "DEBUG",
        type = ScreenType.DEBUG,
    ),
    MAIN(
        id = R.id.mainFragment,
        value = "MAIN",
        type = ScreenType.MAIN,
    ),
    AVATARS(
        id = R.id.avatarsFragment,
        value = "AVATARS",
        type = ScreenType.AVATARS,
    ),
    AVATARS_PACKS(
        id = R.id.avatarsPacksFragment,
        value = "AVATARS_PACKS",
        type = ScreenType.AVATARS_PACKS,
    ),
    AVATARS_STEP_1_CLASS_NAME(
        id = R.id.avatarsStep1ClassNameFragment,
        value = "AVATARS_STEP_1_CLASS_NAME",
        type = ScreenType.AVATARS_STEP_1_CLASS_NAME,
    ),
    AVATARS_STEP_1_SKIN(
        id = R.id.avatarsStep1SkinFragment,
        value = "AVATARS_STEP_1_SKIN",
        type = ScreenType.AVATARS_STEP_1_SKIN,
    ),
    AVATARS_STEP_1_STYLE(
        id = R.id.avatarsStep1StyleFragment,
        value = "AVATARS_STEP_1_STYLE",
        type = ScreenType.AVATARS_STEP_1_STYLE,
    ),
    AVATARS_STEP_1_STYLE_COMPOSITE(
        id = R.id.avatarsStep1StyleCompositeFragment,
        value = "AVATARS_STEP_1_STYLE_COMPOSITE",
        type = ScreenType.AVATARS_STEP_1_STYLE_COMPOSITE,
    ),
    AVATARS_STEP_2(
        id = R.id.avatarsStep2Fragment,
        value = "AVATARS_STEP_2",
        type = ScreenType.AVATARS_STEP_2,
    ),
    AVATARS_STEP_2_ATTENTION_DETAILS(
        id = R.id.avatarsStep2AttentionDetailsFragment,
        value = "AVATARS_STEP_2_ATTENTION_DETAILS",
        type = ScreenType.AVATARS_STEP_2_ATTENTION_DETAILS,
    ),
    AVATARS_STEP_3(
        id = R.id.avatarsStep3Fragment,
        value = "AVATARS_STEP_3",
        type = ScreenType.AVATARS_STEP_3,
    ),
    /**
     * The constant and value say step 4, while the id is the upload-photos fragment. Only the id
     * decides which destination maps here.
     */
    AVATARS_STEP_4(
        id = R.id.avatarsUploadPhotosFragment,
        value = "AVATARS_STEP_4",
        type = ScreenType.AVATARS_STEP_4,
    ),
    AVATARS_PACK_GRID(
        id = R.id.avatarsPackGridFragment,
        value = "AVATARS_PACK_GRID",
        type = ScreenType.AVATARS_PACK_GRID,
    ),
    AVATARS_PACK_PAGER(
        id = R.id.avatarsPackPagerFragment,
        value = "AVATARS_PACK_PAGER",
        type = ScreenType.AVATARS_PACK_PAGER,
    ),
    AVATARS_CATEGORY_EXAMPLES(
        id = R.id.avatarsCategoriesFragment,
        value = "AVATARS_CATEGORY_EXAMPLES",
        type = ScreenType.AVATARS_CATEGORY_EXAMPLES,
    ),
    AVATARS_EXAMPLE_IMAGES(
        id = R.id.avatarsExampleImagesFragment,
        value = "AVATARS_EXAMPLE_IMAGES",
        type = ScreenType.AVATARS_EXAMPLE_IMAGES,
    ),
    CUSTOM_AVATAR_PROGRESS_DIALOG(
        id = R.id.avatarProgressDialog,
        value = "CUSTOM_AVATAR_PROGRESS_DIALOG",
        type = ScreenType.CUSTOM_AVATAR_PROGRESS_DIALOG,
    ),
    CUSTOM_AVATAR_PROBLEMS_DIALOG(
        id = R.id.avatarProblemsDialog,
        value = "CUSTOM_AVATAR_PROBLEMS_DIALOG",
        type = ScreenType.CUSTOM_AVATAR_PROBLEMS_DIALOG,
    ),
    /**
     * This id is named after the constant rather than in the camelCase fragment style used nearby.
     * It is still an ordinary R.id value and is matched the same way.
     */
    CUSTOM_AVATAR_UPLOAD_ERROR_DIALOG(
        id = R.id.CUSTOM_AVATAR_UPLOAD_ERROR_DIALOG,
        value = "CUSTOM_AVATAR_UPLOAD_ERROR_DIALOG",
        type = ScreenType.CUSTOM_AVATAR_UPLOAD_ERROR_DIALOG,
    ),
    CUSTOM_AVATAR_STARS_RATE_DIALOG(
        id = R.id.customAvatarStarsRateDialogFragment,
        value = "CUSTOM_AVATAR_STARS_RATE_DIALOG",
        type = ScreenType.CUSTOM_AVATAR_STARS_RATE_DIALOG,
    ),
    CUSTOM_AVATAR_QUESTIONS_RATE_DIALOG(
        id = R.id.customAvatarQuestionsRateDialogFragment,
        value = "CUSTOM_AVATAR_QUESTIONS_RATE_DIALOG",
        type = ScreenType.CUSTOM_AVATAR_QUESTIONS_RATE_DIALOG,
    ),
    SELFIE(
        id = R.id.selfieFragment,
        value = "SELFIE",
        type = ScreenType.SELFIE,
    ),
    SELFIE_CATEGORY(
        id = R.id.selfieCategoryFragment,
        value = "SELFIE_CATEGORY",
        type = ScreenType.SELFIE_CATEGORY,
    ),
    SELFIE_RESULT(
        id = R.id.selfieResultFragment,
        value = "SELFIE_RESULT",
        type = ScreenType.SELFIE_RESULT,
    ),
    BABY_MAKER_OPTIONS(
        id = R.id.babyMakerOptionsFragment,
        value = "BABY_MAKER_OPTIONS",
        type = ScreenType.BABY_MAKER_OPTIONS,
    ),
    BABY_MAKER_RESULT(
        id = R.id.babyMakerResultFragment,
        value = "BABY_MAKER_RESULT",
        type = ScreenType.BABY_MAKER_RESULT,
    ),
    GENERATION_CHAT(
        id = R.id.generationChatFragment,
        value = "GENERATION_CHAT",
        type = ScreenType.GENERATION_CHAT,
    ),
    GENERATION_RESULT(
        id = R.id.generationResultFragment,
        value = "GENERATION_RESULT",
        type = ScreenType.GENERATION_RESULT,
    ),
    GENERATION_FAVORITES(
        id = R.id.generationFavoritesFragment,
        value = "GENERATION_FAVORITES",
        type = ScreenType.GENERATION_FAVORITES,
    ),
    GENERATION_FAVORITE_RESULT(
        id = R.id.generationFavoriteResultFragment,
        value = "GENERATION_FAVORITE_RESULT",
        type = ScreenType.GENERATION_FAVORITE_RESULT,
    ),
    INPUT_PROMPT(
        id = R.id.inputPromptFragment,
        value = "INPUT_PROMPT",
        type = ScreenType.INPUT_PROMPT,
    ),
    FAQ_STYLE(
        id = R.id.FAQ_STYLE,
        value = "FAQ_STYLE",
        type = ScreenType.FAQ_STYLE,
    ),
    /**
     * Here value and type differ from the constant name, so this entry reports
     * SELECTED_IMAGE_GENERATION.
     */
    SELECTED_IMAGE(
        id = R.id.selectedImageDialogFragment,
        value = "SELECTED_IMAGE_GENERATION",
        type = ScreenType.SELECTED_IMAGE_GENERATION,
    ),
    SELECTED_CONTENT(
        id = R.id.SELECTED_CONTENT,
        value = "SELECTED_CONTENT",
        type = ScreenType.SELECTED_CONTENT,
    ),
    /**
     * In the same way, this entry is reported as CROP, not IMAGE_CROP.
     */
    IMAGE_CROP(
        id = R.id.imageCropFragment,
        value = "CROP",
        type = ScreenType.CROP,
    ),
    INSPIRE_FEATURED_ITEM(
        id = R.id.inspireFeaturedItemFragment,
        value = "INSPIRE_FEATURED_ITEM",
        type = ScreenType.INSPIRE_FEATURED_ITEM,
    ),
    INSPIRE_FEED_ITEM(
        id = R.id.inspireItemFragment,
        value = "INSPIRE_FEED_ITEM",
        type = ScreenType.INSPIRE_FEED_ITEM,
    ),
    ONBOARDING(
        id = R.id.onboardingFragment,
        value = "ONBOARDING",
        type = ScreenType.ONBOARDING,
    ),
    SETTINGS(
        id = R.id.settingsFragment,
        value = "SETTINGS",
        type = ScreenType.SETTINGS,
    ),
    IMAGE_EDITOR_MASK(
        id = R.id.imageEditorFragment,
        value = "IMAGE_EDITOR_MASK",
        type = ScreenType.IMAGE_EDITOR_MASK,
    ),
    IMAGE_REMOVE_OBJECTS(
        id = R.id.imageRemoveObjectsFragment,
        value = "IMAGE_REMOVE_OBJECTS",
        type = ScreenType.IMAGE_REMOVE_OBJECTS,
    ),
    REMOVE_OBJECTS_RESULT(
        id = R.id.removeObjectsResultFragment,
        value = "REMOVE_OBJECTS_RESULT",
        type = ScreenType.REMOVE_OBJECTS_RESULT,
    ),
    /**
     * This is one of the two paywall screens that isDynamicSubscription checks for. The other is
     * HTML_DYNAMIC_SUBSCRIPTION just below.
     */
    DYNAMIC_SUBSCRIPTION(
        id = R.id.dynamicSubscriptionFragment,
        value = "DYNAMIC_SUBSCRIPTION",
        type = ScreenType.DYNAMIC_SUBSCRIPTION,
    ),
    HTML_DYNAMIC_SUBSCRIPTION(
        id = R.id.htmlDynamicSubscriptionFragment,
        value = "HTML_DYNAMIC_SUBSCRIPTION",
        type = ScreenType.HTML_DYNAMIC_SUBSCRIPTION,
    ),
    REMOVE_ADS_DIALOG(
        id = R.id.removeAdsDialogFragment,
        value = "REMOVE_ADS_DIALOG",
        type = ScreenType.REMOVE_ADS_DIALOG,
    ),
    WELCOME_AVATARS_DIALOG(
        id = R.id.welcomeAvatarsDialogFragment,
        value = "WELCOME_AVATARS_DIALOG",
        type = ScreenType.WELCOME_AVATARS_DIALOG,
    ),
    CHALLENGE_WIN_300_DIALOG(
        id = R.id.CHALLENGE_WIN_300_DIALOG,
        value = "CHALLENGE_WIN_300_DIALOG",
        type = ScreenType.CHALLENGE_WIN_300_DIALOG,
    ),
    CONTENT_REPORT_DIALOG(
        id = R.id.contentReportDialogFragment,
        value = "CONTENT_REPORT_DIALOG",
        type = ScreenType.CONTENT_REPORT_DIALOG,
    ),
    IMAGE_TO_TEXT_DIALOG(
        id = R.id.imageToTextProgressDialogFragment,
        value = "IMAGE_TO_TEXT_DIALOG",
        type = ScreenType.IMAGE_TO_TEXT_DIALOG,
    ),
    /**
     * UNKNOWN is the fallback for every id missing from the map. It also has its own id, so
     * fromId(R.id.UNKNOWN) finds it through the map rather than through the fallback.
     */
    UNKNOWN(
        id = R.id.UNKNOWN,
        value = "UNKNOWN",
        type = ScreenType.UNKNOWN,
    );

    companion object {
        /**
         * The map is built lazily on the first fromId call, from the entries in declaration order.
         * LazyThreadSafetyMode.NONE leaves out the locking that the default lazy mode adds, so the
         * first initialization is not synchronized between threads.
         */
        private val screenNamesMap: Map<Int, ScreenName> by lazy(LazyThreadSafetyMode.NONE) {
            entries.associateBy { it.id }
        }

        /**
         * Lookup is a single map read after the first call. For example, the value of
         * R.id.settingsFragment returns SETTINGS. Any id not declared above returns UNKNOWN rather
         * than null, such as a destination added to the graph without a matching entry.
         */
        fun fromId(id: Int): ScreenName {
            return screenNamesMap[id] ?: UNKNOWN
        }
    }
}

/**
 * True for both paywall screens, the native and the HTML one.
 */
fun ScreenName.isDynamicSubscription(): Boolean {
    // The check compares by enum identity, so every other entry gives false, UNKNOWN included. An
    // id that fromId resolves to neither screen is therefore never treated as a paywall.
    return this == ScreenName.DYNAMIC_SUBSCRIPTION || this == ScreenName.HTML_DYNAMIC_SUBSCRIPTION
}
