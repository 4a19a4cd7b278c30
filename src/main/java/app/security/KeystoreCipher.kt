/*
 * Encrypts and decrypts bytes with an AES/CBC/PKCS7 key held in the Android Keystore, generating
 * that key on first use. Both methods lock the one shared cipher and get the key. Encrypt prepends
 * the fresh IV to the ciphertext and decrypt splits it off again, so decrypt expects exactly that
 * layout.
 */
package app.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

object KeystoreCipher {
    /**
     * This single cipher is shared by both methods, so each call holds its lock across init and
     * doFinal.
     */
    private val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    private val keyStore: KeyStore = KeyStore.getInstance(KS_ANDROID).apply { load(null) }

    // Input layout: IV (one cipher block) followed by the ciphertext.
    fun decrypt(input1: ByteArray): ByteArray {
        synchronized(cipher) {
            // AES blocks are 16 bytes, so a 48-byte input gives a 16-byte IV and 32 bytes of
            // ciphertext.
            val iv = input1.copyOfRange(0, cipher.blockSize)
            val input = input1.copyOfRange(cipher.blockSize, input1.size)
            cipher.init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(), IvParameterSpec(iv))
            return cipher.doFinal(input)
        }
    }

    fun encrypt(input: ByteArray): ByteArray {
        synchronized(cipher) {
            // No IV is passed here because the key requires randomized encryption, so the cipher
            // makes a new one on each call.
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
            val iv = cipher.iv
            val encryptedBytes = cipher.doFinal(input)
            return iv + encryptedBytes
        }
    }

    private fun getOrCreateSecretKey(): SecretKey {
        // Returns the stored key if the alias already holds one; otherwise it creates a key under
        // that alias.
        val entry = keyStore.getEntry(KEY_ALIAS, null) as? KeyStore.SecretKeyEntry
        entry?.secretKey?.let { return it }
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KS_ANDROID)
        val keyGenParameterSpec = KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setRandomizedEncryptionRequired(true)
            .setUserAuthenticationRequired(false)
            .build()
        keyGenerator.init(keyGenParameterSpec)
        return keyGenerator.generateKey()
    }

    private val KS_ANDROID get() = "AndroidKeyStore"
    private val KEY_ALIAS get() = "do_zabane_sho_key"
}
