/*
 * Encrypts a byte array with DES under a key built from a string, and returns the cipher bytes or
 * null if any step fails.
 */
package im.velnetro.colorful.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {

    public static byte[] desEncrypt(byte[] plainText, String key) {
        byte encryptedData[] = null;

        try {
            SecureRandom sr = new SecureRandom();

            // DESKeySpec uses the first 8 bytes of the key's platform-default encoding; a shorter
            // key throws, and the method then returns null.
            DESKeySpec dks = new DESKeySpec(key.getBytes());

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
            encryptedData = cipher.doFinal(plainText);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Stays null when any step threw, because the Throwable is only printed.
        return encryptedData;
    }
}
