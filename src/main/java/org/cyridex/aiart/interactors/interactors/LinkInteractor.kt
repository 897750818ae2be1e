/*
 * Builds the URL and text strings the app uses for legal pages, store pages, sharing, support and
 * social accounts. Most getters read resource text, or call a link use case, on every access, with
 * no caching. The suspend methods also need the package name, device info or a user id. Store
 * links join the package name with either a market-scheme string or a resource template. The share
 * text wraps the web link, and the contact link appends device, version and user query parameters.
 */
package org.cyridex.aiart.interactors.interactors

import android.content.ActivityNotFoundException
import android.net.Uri
import org.cyridex.aiart.interactors.providers.IDeviceInfoInteractorsProvider
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.repositories.api.IAppInfoRepository
import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.usecases.cases.links.IGetInstagramLinkUseCase
import org.cyridex.aiart.usecases.cases.links.IGetTiktokLinkUseCase

internal class LinkInteractor(
    private val analyticsInteractor: IAnalyticsInteractor,
    private val appInfoRepository: IAppInfoRepository,
    private val deviceInfoProvider: IDeviceInfoInteractorsProvider,
    private val resourcesRepository: IResourcesRepository,
    private val getInstagramLinkUseCase: IGetInstagramLinkUseCase,
    private val getTiktokLinkUseCase: IGetTiktokLinkUseCase,
) : ILinkInteractor {

    override val privacyLink: String
        get() = resourcesRepository.getResourceText(ResTextName.PRIVACY_LINK)

    override val FAQLink: String
        get() = resourcesRepository.getResourceText(ResTextName.FAQ_LINK)

    override val termsLink: String
        get() = resourcesRepository.getResourceText(ResTextName.TERMS_LINK)

    override val playStoreSubscriptionsLink: String
        get() = resourcesRepository.getResourceText(ResTextName.PLAY_STORE_SUBS_LINK)

    override suspend fun getAppWebLink(): String {
        // If the template holds one %s, format places the package name there, so package a.b gives
        // …?id=a.b. With no placeholder, the text comes back unchanged, because String.format
        // ignores extra arguments.
        val template = resourcesRepository.getResourceText(ResTextName.GOOGLE_PLAY_LINK)
        val appPackageName = appInfoRepository.getAppPackageName()
        return template.format(appPackageName)
    }

    override suspend fun getAppLink(): String {
        val appPackageName = appInfoRepository.getAppPackageName()
        val uri = try {
            Uri.parse("market://details?id=$appPackageName")
        } catch (e: ActivityNotFoundException) {
            Uri.parse(getAppWebLink())
        }
        return uri.toString()
    }

    override suspend fun getContactUsLink(): String {
        val deviceInfo = deviceInfoProvider.getDeviceInfo()
        val appVersion = appInfoRepository.getAppVersionName()
        val userId = analyticsInteractor.getUserIdQonversion()
        // The values are joined without URL encoding. For example, osVersion 13, model X1, version
        // 1.0 and user u7 give base?osver=13&devname=X1&appver=1.0&userid=u7.
        return resourcesRepository.getResourceText(ResTextName.CONTACT_US_LINK) +
            "?osver=${deviceInfo.osVersion}&devname=${deviceInfo.model}&appver=$appVersion&userid=$userId"
    }

    override val shareAppTitle: String
        get() = resourcesRepository.getResourceText(ResTextName.SHARE_APP_TITLE)

    /**
     * SHARE_APP_TEXT_WITH_LINK holds the web link (not the market link) itself; the format argument
     * is ignored.
     */
    override suspend fun getShareLink(): String {
        val appWebLink = getAppWebLink()
        return resourcesRepository.getResourceText(ResTextName.SHARE_APP_TEXT_WITH_LINK).format(appWebLink)
    }

    override val instagramLink: String
        get() = getInstagramLinkUseCase()

    override val tikTokLink: String
        get() = getTiktokLinkUseCase()

    override val win300RulesLink: String
        get() = resourcesRepository.getResourceText(ResTextName.WIN_300_RULES_LINK)
}
