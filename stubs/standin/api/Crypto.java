// Part of the stand-in for the app's API server: checks the sealed password that the app's login sends.
package standin.api;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class Crypto {

	/** The key the app's login screen seals "username&EXAMPLE&password" with. */
	static final String LOGIN_KEY = "YOUR_16_BYTE_KEY";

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
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
			byte[] raw = sealed.matches("[0-9a-fA-F]+") && sealed.length() % 32 == 0 ? hex(sealed) : Base64.getMimeDecoder().decode(sealed);
			return new String(cipher.doFinal(raw), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] hex(String s) {
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}
}
