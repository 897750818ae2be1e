/*
 * Names three panel states, exactly one of which holds at a time.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

enum class PanelState {
    DEFAULT,
    SHOW_FIRST_PART,
    SHOW_SECOND_PART,
}
