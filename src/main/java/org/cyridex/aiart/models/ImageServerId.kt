/*
 * Inline class that types a server image id apart from plain strings.
 */
package org.cyridex.aiart.models

@JvmInline
value class ImageServerId(val value: String)
