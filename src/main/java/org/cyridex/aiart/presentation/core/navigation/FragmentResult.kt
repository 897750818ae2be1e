/*
 * Collects the typed keys that fragments use to pass results, grouped by feature under one object.
 * Each key is a data object extending IFragmentResult.Key, whose type argument fixes the payload
 * type and whose name argument is a string label. Keys typed Unit carry no payload. The sealed
 * class below only groups the keys: none of them subclasses it, and its private constructor means
 * it is never instantiated.
 */
package org.cyridex.aiart.presentation.core.navigation

import org.cyridex.aiart.models.AvatarsResult
import org.cyridex.aiart.models.ContentResult
import org.cyridex.aiart.models.ImageGenerationResult
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.ImageToTextResult
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.LimitResult
import org.cyridex.aiart.models.ProResult
import org.cyridex.aiart.models.QuestionnaireResult
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.WelcomeAvatarsResult
import org.cyridex.aiart.models.WillBeGoneResults
import org.cyridex.aiart.models.generation.ImageMaskOptions
import org.cyridex.aiart.presentation.core.global_args.InputPromptArgs
import org.cyridex.aiart.presentation.navigation.models.IFragmentResult

object FragmentResult {

    /**
     * Serves only as a namespace. The nested objects extend IFragmentResult.Key rather than this
     * class, so a when over FragmentResult.Key gains no exhaustiveness from them.
     */
    sealed class Key private constructor() {

        // UI
        data object NoInternetConnection : IFragmentResult.Key<Unit>(name = "NoInternetConnection")

        data object SomeError : IFragmentResult.Key<Unit>(name = "SomeError")

        data object UpScaleSomeError : IFragmentResult.Key<Unit>("UpScaleSomeError")

        data object RemoveObjectsLostProgress : IFragmentResult.Key<Unit>("RemoveObjectsLostProgress")

        /**
         * The label is PromptNotValid, not the object's name. The name argument, not the Kotlin
         * identifier, is the string handed to IFragmentResult.Key, so a text search for
         * TextNotValid will not find the label.
         */
        data object TextNotValid : IFragmentResult.Key<Unit>(name = "PromptNotValid")

        data object ReopenCropScreen : IFragmentResult.Key<Unit>(name = "ReopenCropScreen")

        data object LeaveSelfieScreen : IFragmentResult.Key<Unit>(name = "LeaveSelfieScreen")

        // Permissions

        data object RationalCameraAccess : IFragmentResult.Key<Unit>(name = "RationalCameraAccess")

        data object SettingsCameraAccess : IFragmentResult.Key<Unit>(name = "SettingsCameraAccess")

        data object RationalMediaAccess : IFragmentResult.Key<Unit>(name = "RationalMediaAccess")

        data object SettingsMediaAccess : IFragmentResult.Key<Unit>(name = "SettingsMediaAccess")

        data object RationalNotificationAccess : IFragmentResult.Key<Unit>(name = "RationalNotificationAccess")

        data object SettingsNotificationAccess : IFragmentResult.Key<Unit>(name = "SettingsNotificationAccess")

        // Settings

        data object SettingsClearCache : IFragmentResult.Key<Unit>(name = "SettingsClearCache")

        // Content
        data object ImageSelected : IFragmentResult.Key<ImageGenerationResult>(name = "ImageSelected")

        /**
         * Shares ImageGenerationResult as its payload type with ImageSelected, but the two use
         * different labels, so they remain separate keys.
         */
        data object ImageCrop : IFragmentResult.Key<ImageGenerationResult>(name = "ImageCrop")

        data object ImageEditor : IFragmentResult.Key<ImageMaskOptions>(name = "ImageEditor")

        data object ContentReportResult : IFragmentResult.Key<Unit>(name = "ContentReportResult")

        /**
         * The label is ImagesSelected, in the plural, which differs by one letter from
         * ImageSelected's label above. Mixing the two up would route a result to the wrong key.
         */
        data object ContentSelected : IFragmentResult.Key<ContentResult>(name = "ImagesSelected")

        data object ImageToText : IFragmentResult.Key<ImageToTextResult>(name = "ImageToText")

        // Questionnaire
        data object Questionnaire : IFragmentResult.Key<QuestionnaireResult>(name = "Questionnaire")

        // Generation Screen
        data object ReuseOptions : IFragmentResult.Key<Long>(name = "ReuseOptions")

        /**
         * The payload is InputPromptArgs from global_args, which ties this key to that argument
         * type.
         */
        data object InputPrompt : IFragmentResult.Key<InputPromptArgs>(name = "InputPrompt")

        // Banner
        data object BannerProResult : IFragmentResult.Key<ProResult>(name = "BannerProResult")

        data object BannerLimitResult : IFragmentResult.Key<LimitResult>(name = "BannerLimitResult")

        data object BannerAvatarsResult : IFragmentResult.Key<AvatarsResult>(name = "BannerAvatarsResult")

        data object RemoveAds : IFragmentResult.Key<RemoveAdsResult>(name = "RemoveAds")

        // Rewards
        data object EmptyAvailableRewardedAd : IFragmentResult.Key<Unit>(name = "EmptyAvailableRewardedAd")

        data object RewardedAdInterrupted : IFragmentResult.Key<Unit>(name = "RewardedAdInterrupted")

        // Avatars
        data object AvatarNotEnoughPhotoSingle : IFragmentResult.Key<Unit>(name = "AvatarNotEnoughPhotoSingle")

        /**
         * The plural variant carries an Int, while AvatarNotEnoughPhotoSingle carries Unit. Only
         * the plural case therefore has a number attached.
         */
        data object AvatarNotEnoughPhotoPlural : IFragmentResult.Key<Int>(name = "AvatarNotEnoughPhotoPlural")

        data object AvatarSmallPhoto : IFragmentResult.Key<ImageSource>(name = "AvatarSmallPhoto")

        /**
         * The label reads AvatarStarsRateFiveStars although the object is named MaxStars. Both
         * star-rate keys carry an Int.
         */
        data object AvatarStarsRateMaxStars : IFragmentResult.Key<Int>(name = "AvatarStarsRateFiveStars")

        data object AvatarStarsRateNotEnoughStars : IFragmentResult.Key<Int>(name = "AvatarStarsRateNotEnoughStars")

        data object AvatarStarsRateCancel : IFragmentResult.Key<Unit>(name = "AvatarStarsRateCancel")

        data object AvatarQuestionsRateCancel : IFragmentResult.Key<Unit>(name = "AvatarQuestionsRateCancel")

        data object AvatarQuestionsRateSuccess : IFragmentResult.Key<Unit>(name = "AvatarQuestionsRateSuccess")

        /**
         * The upload error and the progress success carry a Long, while the upload cancel carries
         * nothing.
         */
        data object AvatarUploadError : IFragmentResult.Key<Long>(name = "AvatarUploadError")

        data object AvatarUploadCancel : IFragmentResult.Key<Unit>(name = "AvatarUploadCancel")

        data object AvatarProgressSuccess : IFragmentResult.Key<Long>(name = "AvatarProgressSuccess")

        data object WelcomeAvatars : IFragmentResult.Key<WelcomeAvatarsResult>(name = "WelcomeAvatars")

        // Pager
        data object Language : IFragmentResult.Key<Lang>(name = "Language")

        /**
         * The payload type is the plural WillBeGoneResults, although the key's name and label are
         * singular.
         */
        data object WillBeGoneResult : IFragmentResult.Key<WillBeGoneResults>(name = "WillBeGoneResult")
    }
}
