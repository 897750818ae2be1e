/*
 * Answers to an eight-question survey, one method per question, plus the dialog that asks for it.
 * Each call carries the source that opened the survey.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IQuestionnaireEventsTracker {

    fun trackQuestion1(age: String, source: String)

    fun trackQuestion2(gender: String, source: String)

    fun trackQuestion3(exp: String, source: String)

    fun trackQuestion4(understand: String, source: String)

    /**
     * Questions 5 and 7 also take optional free text alongside the chosen answer.
     */
    fun trackQuestion5(usage: String, text: String?, source: String)

    fun trackQuestion6(ease: String, source: String)

    fun trackQuestion7(improve: String, text: String?, source: String)

    fun trackQuestion8(email: String, source: String)

    fun trackShowAskQuestionnaireDialog(source: String)
}
