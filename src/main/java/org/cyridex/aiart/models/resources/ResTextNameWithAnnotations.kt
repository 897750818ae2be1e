/*
 * Four constants naming texts that carry annotations; each is only a key.
 */
package org.cyridex.aiart.models.resources

enum class ResTextNameWithAnnotations {
    CHAT_MESSAGE_DEFINED_1_HELLO,
    CHAT_MESSAGE_DEFINED_2_EXAMPLE,
    CHAT_MESSAGE_DEFINED_3_FREE_GENERATIONS,
    CHAT_MESSAGE_DEFINED_4_ATTENTION,
}
