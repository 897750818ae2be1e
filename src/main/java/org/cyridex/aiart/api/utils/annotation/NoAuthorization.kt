/*
 * Marker annotation for functions, kept at runtime so reflection can find it.
 */
package org.cyridex.aiart.api.utils.annotation

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FUNCTION

@Target(FUNCTION)
@Retention(RUNTIME)
@MustBeDocumented
annotation class NoAuthorization
