/*
 * Describes every row the settings screen can show as a closed set of types, so a `when` over
 * SettingsItemUi can cover each case without an else branch. Headers carry only a title string,
 * sliders carry label strings plus a fixed numeric range, and the four list wrappers near the end
 * group tappable Item entries, each a drawable and a title. Only the slider value and the Language
 * choice vary per instance; everything else is fixed per type.
 */
package org.cyridex.aiart.presentation.features.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class SettingsItemUi {
    /**
     * Section titles with no state, so each is a single object and identity comparison is enough
     * to tell them apart.
     */
    sealed class Header(@StringRes val titleResId: Int) : SettingsItemUi() {
        object FollowUs : Header(R.string.settings_head_follow_us)
        object Info : Header(R.string.settings_head_info)
        object Tutorials : Header(R.string.settings_head_tutorials)
        object Debug : Header(R.string.dev_header)
        object PromptParams : Header(R.string.settings_head_prompt_param)
    }

    /**
     * Item has no supertype here, so it is not itself a SettingsItemUi; it reaches the screen only
     * inside the list held by FollowUs, Tutorial, General or Debug.
     */
    sealed class Item(
        @DrawableRes val iconResId: Int,
        @StringRes val titleResId: Int,
    ) {
        data object ContactUs : Item(
            iconResId = R.drawable.ic_settings_contact_us,
            titleResId = R.string.settings_item_contact_us
        )

        data object PrivacyPolicySettings : Item(
            iconResId = R.drawable.ic_settings_privacy_settings,
            titleResId = R.string.settings_item_privacy_policy_settings
        )

        data object PrivacyPolicy : Item(
            iconResId = R.drawable.ic_settings_privacy,
            titleResId = R.string.settings_item_privacy_policy
        )

        data object TermsOfUse : Item(
            iconResId = R.drawable.ic_settings_terms,
            titleResId = R.string.settings_item_terms_of_use
        )

        data object Notifications : Item(
            iconResId = R.drawable.ic_settings_item_notifications,
            titleResId = R.string.settings_item_notification
        )

        data object TikTok : Item(
            iconResId = R.drawable.ic_settings_tiktok,
            titleResId = R.string.settings_item_tiktok
        )

        data object Instagram : Item(
            iconResId = R.drawable.ic_settings_instagram,
            titleResId = R.string.settings_item_instagram
        )

        data object Faq : Item(
            iconResId = R.drawable.ic_settings_faq,
            titleResId = R.string.settings_item_faq,
        )

        data object Rate : Item(
            iconResId = R.drawable.ic_settings_rate_us,
            titleResId = R.string.settings_item_rate,
        )

        data object Share : Item(
            iconResId = R.drawable.ic_settings_rate_us,
            titleResId = R.string.app_name,
        )

        data object ClearCache : Item(
            iconResId = R.drawable.ic_settings_clear_cashe,
            titleResId = R.string.settings_item_clear_cashe,
        )

        /**
         * Unlike the other entries this is a data class, so two Language rows are equal only when
         * their lang matches, and a changed choice yields a new, unequal row.
         */
        data class Language(val lang: LangUi) : Item(
            iconResId = R.drawable.ic_settings,
            titleResId = R.string.dev_lang,
        )
    }

    /**
     * The four Int fields are string resource ids for the title, description and end labels, while
     * sliderFrom, sliderTo and sliderStep fix the numeric range that sliderValue sits in.
     */
    sealed class Slider(
        @StringRes val title: Int,
        @StringRes val desc: Int,
        @StringRes val countFrom: Int,
        @StringRes val countTo: Int,
        val sliderFrom: Float,
        val sliderTo: Float,
        val sliderStep: Float,
        val sliderValue: Float,
    ) : SettingsItemUi()

    /**
     * With 1 to 20 in steps of 1 the slider offers 20 positions; value is passed through as
     * sliderValue unchanged.
     */
    data class CfgScale(
        val value: Float
    ) : Slider(
        title = R.string.settings_slider_cfg_scale_title,
        desc = R.string.settings_slider_cfg_scale_desc,
        countFrom = R.string.settings_slider_cfg_scale_from,
        countTo = R.string.settings_slider_cfg_scale_to,
        sliderFrom = 1F,
        sliderTo = 20F,
        sliderStep = 1F,
        sliderValue = value
    )

    /**
     * Range 10 to 50 with step 1 gives 41 selectable values, for example 10, 11, up to 50.
     */
    data class Steps(
        val value: Float
    ) : Slider(
        title = R.string.settings_slider_steps_title,
        desc = R.string.settings_slider_steps_desc,
        countFrom = R.string.settings_slider_steps_from,
        countTo = R.string.settings_slider_steps_to,
        sliderFrom = 10F,
        sliderTo = 50F,
        sliderStep = 1F,
        sliderValue = value
    )

    /**
     * Each wrapper holds one section's entries as an ordered list, which sets the order in which
     * they are listed.
     */
    data class FollowUs(val items: List<Item>) : SettingsItemUi()

    data class Tutorial(val items: List<Item>) : SettingsItemUi()

    data class General(val items: List<Item>) : SettingsItemUi()

    data class Debug(val items: List<Item>) : SettingsItemUi()
}
