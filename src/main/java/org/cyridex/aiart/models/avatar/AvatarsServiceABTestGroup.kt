/*
 * Lists three test groups, each paired with its lowercase string form.
 */
package org.cyridex.aiart.models.avatar

enum class AvatarsServiceABTestGroup(val value: String) {
    DEFAULT("default"),
    FLUX("flux"),
    NONE("none")
}
