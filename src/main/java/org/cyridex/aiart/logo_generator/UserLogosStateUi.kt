/*
 * Wraps the list of user logos as a single state value.
 */
package org.cyridex.aiart.logo_generator

data class UserLogosStateUi(
    val userLogos: List<UserLogoUi>,
)
