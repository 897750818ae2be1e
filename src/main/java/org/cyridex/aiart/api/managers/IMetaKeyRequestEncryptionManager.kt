/*
 * Declares a suspend call that turns a header value into an encrypted key.
 */
package org.cyridex.aiart.api.managers

interface IMetaKeyRequestEncryptionManager {

    suspend fun getEncryptedHeaderKey(head: String): String
}
