/*
 * Tags a logo entry as a generation request, a generation result, or an error.
 */
package org.cyridex.aiart.models.logo_generation

enum class LogoType {
    GENERATION_REQUEST,
    GENERATION_RESULT,
    ERROR
}
