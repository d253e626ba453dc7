package im.velnetro.colorful.util;

/**
 * Phone numbers as people read them.
 */
public class PhoneUtils {

	/**
	 * A mobile number in groups of 3, 4 and 4 digits: "13812345678" becomes "138 1234 5678".
	 */
	public static String formatPhone(String phone) {
		if (phone == null || phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
	}
}
