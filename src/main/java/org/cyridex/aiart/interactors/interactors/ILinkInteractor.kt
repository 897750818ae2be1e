/*
 * Supplies link and title strings, with four obtained through suspend getters and the rest read as
 * plain properties.
 */
package org.cyridex.aiart.interactors.interactors

interface ILinkInteractor {

    suspend fun getAppLink(): String
    suspend fun getAppWebLink(): String

    suspend fun getContactUsLink(): String

    suspend fun getShareLink(): String

    val privacyLink: String
    val termsLink: String
    val FAQLink: String
    val win300RulesLink: String

    val instagramLink: String
    val playStoreSubscriptionsLink: String
    val tikTokLink: String
    val shareAppTitle: String
}
