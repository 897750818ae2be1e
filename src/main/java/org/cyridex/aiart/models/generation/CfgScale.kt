/*
 * Wraps an Int without range checks and, as an inline class, is usually unboxed.
 */
package org.cyridex.aiart.models.generation

@JvmInline
value class CfgScale(val value: Int)
