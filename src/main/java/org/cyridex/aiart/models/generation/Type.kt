/*
 * Names four kinds of generation: general, selfie, baby maker and logo.
 */
package org.cyridex.aiart.models.generation

enum class Type {
    GENERATION,
    SELFIE,
    BABY_MAKER,
    LOGO,
}
