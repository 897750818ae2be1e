/*
 * Turns any string, unvalidated, into an AvatarStyleId; the annotation sets the Java-facing class
 * name to AvatarStyleKt.
 */
@file:JvmName("AvatarStyleKt")

package org.cyridex.aiart.models.avatar

fun String.toAvatarStyleId(): AvatarStyleId = AvatarStyleId(this)
