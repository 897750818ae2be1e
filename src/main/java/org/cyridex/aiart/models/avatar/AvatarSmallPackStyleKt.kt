/*
 * Defines the count of 5 that AvatarSmallPackStyle.isSmallSize compares against, under a fixed JVM
 * class name.
 */
@file:JvmName("AvatarSmallPackStyleKt")

package org.cyridex.aiart.models.avatar

const val DEFAULT_AVATARS_SMALL_SIZE_COUNT = 5
