/*
 * Status values for generated-image UI models, where UNKNOWN is the default.
 */
package org.cyridex.aiart.presentation.common_generate_result

public enum class FakeStatus {
    UNKNOWN,
    LOCKED,
    RETRY,
    IN_PROGRESS,
    IS_BLUR,
}
