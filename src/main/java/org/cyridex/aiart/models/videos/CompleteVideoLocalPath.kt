/*
 * Gives a String its own compile-time type, so it cannot be passed where other String wrappers are
 * expected.
 */
package org.cyridex.aiart.models.videos

@JvmInline
value class CompleteVideoLocalPath(val value: String)
