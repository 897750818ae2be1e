/*
 * Builds a short-lived encrypted header key. getEncryptedHeaderKey serializes an EncryptMetaKey
 * stamped one minute ahead of now to JSON. encryptStringWithPublicKey then turns the PEM text
 * passed in as head into an RSA key and encrypts that JSON. The result is returned Base64-encoded.
 * No state is kept between calls, so every call parses the key again.
 */
package org.cyridex.aiart.api.managers

import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import kotlinx.serialization.json.Json

class MetaKeyRequestEncryptionManager(
    private val json: Json,
) : IMetaKeyRequestEncryptionManager {

    private companion object {
        const val START_KEY_EXTRA = "-----BEGIN PUBLIC KEY-----"
        const val END_KEY_EXTRA = "-----END PUBLIC KEY-----"
    }

    // publicKeyPEM is in PEM format, i.e. includes "-----BEGIN PUBLIC KEY-----"
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun convertPublicKeyPEMToPublicKey(publicKeyPEM: String): PublicKey {
        // Removing both markers and every whitespace run leaves only the Base64 body; the basic
        // decoder below rejects line breaks and spaces, so they must be stripped first.
        val pemKeyWithExtra = publicKeyPEM
            .replace(START_KEY_EXTRA, "")
            .replace(END_KEY_EXTRA, "")
            .replace("\\s+".toRegex(), "")

        val publicKeyByteArray = pemKeyWithExtra.let { Base64.getDecoder().decode(it) }
        // X509EncodedKeySpec expects SubjectPublicKeyInfo DER, which is what a BEGIN PUBLIC KEY
        // block holds; other key formats fail in generatePublic with InvalidKeySpecException.
        val keySpec = X509EncodedKeySpec(publicKeyByteArray)
        val algo = "RSA"
        val keyFactory = KeyFactory.getInstance(algo)
        return keyFactory.generatePublic(keySpec)
    }

    private fun encryptStringWithPublicKey(input: String, publicKeyPEM: String): String {
        val publicKey = convertPublicKeyPEMToPublicKey(publicKeyPEM)
        // Kotlin's toByteArray encodes as UTF-8.
        val bytes = input.toByteArray()

        // RSA with OAEP encrypts a single block, so the JSON must fit the key: with SHA-256 and a
        // 2048-bit key that is at most 190 bytes, or doFinal throws.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").apply {
            init(Cipher.ENCRYPT_MODE, publicKey)
        }

        val encodedByteArray = cipher.doFinal(bytes)
        return Base64.getEncoder().encodeToString(encodedByteArray)
    }

    override suspend fun getEncryptedHeaderKey(head: String): String {
        val currentTimeInMillis = System.currentTimeMillis()
        val oneMinuteInMillis = TimeUnit.MINUTES.toMillis(1)
        // Example: a clock of 1,000,000 ms gives 1,060,000 ms, the value stored in the payload.
        val futureTimeInMillis = currentTimeInMillis + oneMinuteInMillis

        val entity = EncryptMetaKey(futureTimeInMillis)
        val string = json.encodeToString(EncryptMetaKey.serializer(), entity)
        return encryptStringWithPublicKey(string, head)
    }
}
