/*
 * Encrypts request bodies with CryptoUtil, using a passphrase read through AnalyticStrings.
 */
package app.sdk.core.util.crypto;

import com.ixdemex.droid.analytic.AnalyticStrings;

import java.security.GeneralSecurityException;

import unnamed.CryptoUtil;

/**
 * 请求体加密，使用与服务器共享的口令
 */
public final class CipherUtils {

    /**
     * Wraps the checked GeneralSecurityException in an unchecked IllegalStateException, so callers
     * need no try block.
     */
    public static String encryptData(String data) {
        try {
            return encryptKey(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encryptKey(String key) throws GeneralSecurityException {
        return CryptoUtil.encrypt(key, AnalyticStrings.getString(""));
    }
}
