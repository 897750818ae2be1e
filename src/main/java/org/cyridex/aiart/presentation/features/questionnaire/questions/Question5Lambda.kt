/*
 * Function object taking a string and a nullable string; invoke does nothing.
 */
package org.cyridex.aiart.presentation.features.questionnaire.questions

internal object Question5Lambda : (String, String?) -> Unit {
    override fun invoke(p1: String, p2: String?) {
    }
}
