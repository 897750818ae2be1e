/*
 * Forwards each questionnaire answer to the injected ITrackerEvent as its own event class, one per
 * question number, plus an event for showing the ask dialog. Arguments pass through unchanged,
 * with the caller's source string last in every call. No validation or mapping happens here, so
 * each event receives exactly what the caller gives.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.Question1Event
import org.cyridex.aiart.analytics.model.event.Question2Event
import org.cyridex.aiart.analytics.model.event.Question3Event
import org.cyridex.aiart.analytics.model.event.Question4Event
import org.cyridex.aiart.analytics.model.event.Question5Event
import org.cyridex.aiart.analytics.model.event.Question6Event
import org.cyridex.aiart.analytics.model.event.Question7Event
import org.cyridex.aiart.analytics.model.event.Question8Event
import org.cyridex.aiart.analytics.model.event.QuestionnaireAskDialogShown
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IQuestionnaireEventsTracker

internal class QuestionnaireEventTracker(
    private val tracker: ITrackerEvent,
) : IQuestionnaireEventsTracker {

    /**
     * The arguments are positional, so reordering the String parameters of an event class would
     * silently swap values here without any compile error.
     */
    override fun trackQuestion1(age: String, source: String) {
        tracker.trackEvent(Question1Event(age, source))
    }

    override fun trackQuestion2(gender: String, source: String) {
        tracker.trackEvent(Question2Event(gender, source))
    }

    override fun trackQuestion3(exp: String, source: String) {
        tracker.trackEvent(Question3Event(exp, source))
    }

    override fun trackQuestion4(understand: String, source: String) {
        tracker.trackEvent(Question4Event(understand, source))
    }

    /**
     * text is nullable here and for question 7, and a null is handed to the event as it is.
     */
    override fun trackQuestion5(usage: String, text: String?, source: String) {
        tracker.trackEvent(Question5Event(usage, text, source))
    }

    override fun trackQuestion6(ease: String, source: String) {
        tracker.trackEvent(Question6Event(ease, source))
    }

    override fun trackQuestion7(improve: String, text: String?, source: String) {
        tracker.trackEvent(Question7Event(improve, text, source))
    }

    override fun trackQuestion8(email: String, source: String) {
        tracker.trackEvent(Question8Event(email, source))
    }

    override fun trackShowAskQuestionnaireDialog(source: String) {
        tracker.trackEvent(QuestionnaireAskDialogShown(source))
    }
}
