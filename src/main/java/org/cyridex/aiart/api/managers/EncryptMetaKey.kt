/*
 * Declares a serializable class whose only field is an expiry time, held as a Long.
 */
package org.cyridex.aiart.api.managers

import kotlinx.serialization.Serializable

@Serializable
internal class EncryptMetaKey(val expTime: Long)
