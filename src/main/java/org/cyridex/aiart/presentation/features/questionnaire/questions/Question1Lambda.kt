/*
 * Function object taking a string; invoke returns without acting on it.
 */
package org.cyridex.aiart.presentation.features.questionnaire.questions

internal object Question1Lambda : (String) -> Unit{
    override fun invoke(it: String) {
    }
}
