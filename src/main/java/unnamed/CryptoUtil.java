/*
 * Static helpers where decrypt reverses encrypt when given the same passphrase.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC加解密，密钥由口令的SHA-256派生，密文为Base64(iv + 密文)
 */
public final class CryptoUtil {

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        // Any passphrase becomes a 32-byte key through SHA-256, so AES always runs with a 256-bit
        // key whatever the passphrase length.
        byte[] secret = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    public static String encrypt(String text, String key) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        // A fresh random IV on every call means encrypting the same text twice gives different
        // output.
        new SecureRandom().nextBytes(iv);
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        // Output is 16 IV bytes followed by the ciphertext. A 5-byte text pads to one 16-byte
        // block, giving 32 bytes and 44 Base64 characters.
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String text, String key) throws GeneralSecurityException {
        byte[] data = Base64.decode(text, Base64.NO_WRAP);
        // Input needs at least the IV plus one cipher block; 16 decoded bytes or fewer are
        // rejected before decrypting.
        if (data.length <= 16) {
            throw new GeneralSecurityException("too short");
        }
        byte[] iv = new byte[16];
        System.arraycopy(data, 0, iv, 0, 16);
        // A wrong key or altered data usually fails the padding check here and throws a
        // GeneralSecurityException.
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data, 16, data.length - 16);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
