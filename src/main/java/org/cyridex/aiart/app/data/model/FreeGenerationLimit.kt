package org.cyridex.aiart.app.data.model

/**
 * Represents the limit for free generations
 *
 * Default value, if not in enum, is COUNT_3
 */
enum class FreeGenerationLimit(val value: Int) {
    COUNT_0(0),
    COUNT_1(1),
    COUNT_2(2),
    COUNT_3(3);

    companion object {
        /**
         * Any value outside 0..3, such as 5 or -1, falls back to COUNT_3.
         */
        fun fromInt(value: Int): FreeGenerationLimit {
            return values().find { it.value == value } ?: COUNT_3
        }
    }
}
