/*
 * Account and sign-in screen analytics hooks; AccountScreenEventsTracker sends one fixed event for
 * each of them.
 */
package org.cyridex.aiart.app.analytics.trackers

interface IAccountScreenEventsTracker {
    fun trackAccountShown()
    fun trackSignInShown()

    fun trackActionEditBtnClicked()
    fun trackActionDoneClicked()
    fun trackActionSettingsBtnClicked()
    fun trackActionRegGoogleBtnClicked()
    fun trackActionRegFacebookBtnClicked()
}
