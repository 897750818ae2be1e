/*
 * Models one questionnaire question as string resource ids plus its answer options.
 */
package org.cyridex.aiart.presentation.features.questionnaire.models

data class Question(
    val titleResId: Int,
    val isRequired: Boolean = true,
    val options: List<Option>,
    val additionalMessage1ResId: Int? = null,
    val additionalMessage2ResId: Int? = null,
) {
    /**
     * Its var fields let the selection and the free-text "other" answer change on the same Option
     * instance.
     */
    data class Option(
        val optionResId: Int,
        val stringToAnalytic: String = "",
        var isSelected: Boolean = false,
        var isOtherOption: Boolean = false,
        var otherPlaceholder: Int? = null,
        var otherMessage: String = "",
    )
}
