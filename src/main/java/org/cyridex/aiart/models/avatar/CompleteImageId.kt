/*
 * Wraps a numeric image id; CompleteImage's default id is zero.
 */
package org.cyridex.aiart.models.avatar

@JvmInline
value class CompleteImageId(val value: Long)
