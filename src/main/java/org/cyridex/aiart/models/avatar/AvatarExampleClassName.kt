/*
 * Fixed set of class names that an example info may carry.
 */
package org.cyridex.aiart.models.avatar

enum class AvatarExampleClassName {
    WOMAN,

    MAN,
    PERSON,
    CAT,
    DOG,
}
