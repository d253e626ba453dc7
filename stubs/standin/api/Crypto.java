// Part of the stand-in for the app's API server: opens the sealed passwords that the app's login and phone binding send.
package standin.api;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

class Crypto {

	/** The key the app's login screen seals "username&EXAMPLE&password" with (DES, then Base64). */
	static final String LOGIN_KEY = "YOUR_16_BYTE_KEY";

	/** The key the phone binding screen seals "mobile&VELNETRO&password" with. */
	static final String BIND_KEY = "<ENCRYPTION_KEY>";

	/** True when the sent password opens to the registered one (sealed as the app does it, or as typed). */
	static boolean matches(String sent, String username, String password) {
		if (sent == null || password == null) {
			return false;
		}
		if (sent.equals(password)) {
			return true;
		}
		String open = open(sent, LOGIN_KEY);
		return (username + "&EXAMPLE&" + password).equals(open);
	}

	static String open(String sealed, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(sealed)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}
