/*
 * Turns account-screen callbacks into analytics events by handing one fixed event to the injected
 * IEventTracker per method. None of the methods take input, and each passes an existing event
 * object rather than building a new one. The registration clicks are told apart only by the Google
 * and Facebook variants of ActionRegBtnEvent. Nothing is stored between calls, so the methods can
 * be called in any order and any number of times, and each call sends one event.
 */
package org.cyridex.aiart.app.analytics.trackers

import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.event.ActionDoneProfile
import org.cyridex.aiart.app.analytics.model.event.ActionEditProfileBtn
import org.cyridex.aiart.app.analytics.model.event.ActionRegBtnEvent
import org.cyridex.aiart.app.analytics.model.event.ActionSettingsBtn
import org.cyridex.aiart.app.analytics.model.event.ViewAccountScrEvent
import org.cyridex.aiart.app.analytics.model.event.ViewRegistrationScrEvent

class AccountScreenEventsTracker(
    private val tracker: IEventTracker,
) : IAccountScreenEventsTracker {

    override fun trackAccountShown() {
        tracker.trackEvent(ViewAccountScrEvent)
    }

    override fun trackSignInShown() {
        tracker.trackEvent(ViewRegistrationScrEvent)
    }

    override fun trackActionEditBtnClicked() {
        tracker.trackEvent(ActionEditProfileBtn)
    }

    override fun trackActionDoneClicked() {
        tracker.trackEvent(ActionDoneProfile)
    }

    override fun trackActionSettingsBtnClicked() {
        tracker.trackEvent(ActionSettingsBtn)
    }

    override fun trackActionRegGoogleBtnClicked() {
        tracker.trackEvent(ActionRegBtnEvent.Google)
    }

    override fun trackActionRegFacebookBtnClicked() {
        tracker.trackEvent(ActionRegBtnEvent.Facebook)
    }
}
