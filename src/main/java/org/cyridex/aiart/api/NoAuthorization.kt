package org.cyridex.aiart.api

/**
 * Marks a method that is called without authorization.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
public annotation class NoAuthorization
