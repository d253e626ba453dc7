/*
 * Reads phone rows from the contacts provider and returns them as PhoneContact name and number
 * pairs. It keeps numbers with a +86 prefix, after stripping every +86, and numbers that start
 * with 1 and are 11 or 13 characters long. Dashes and spaces are removed first. Any exception ends
 * reading, the contacts collected so far are returned, and the cursor is always closed.
 */
package im.velnetro.colorful.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;

import im.velnetro.colorful.db.bean.PhoneContact;

import java.util.ArrayList;

public class PhoneContactReader {

    /**
     * Column order matters: the loop reads the name at index 0 and the number at index 1. The
     * photo and contact-id columns are queried but never read.
     */
    private static final String[] projection = new String[] {
            Phone.DISPLAY_NAME,
            Phone.NUMBER,
            Photo.PHOTO_ID, Phone.CONTACT_ID
    };

    public static ArrayList<PhoneContact> readPhoneContacts(Context context) {

        ArrayList<PhoneContact> newNumber2Numbers = new ArrayList<PhoneContact>();

        Cursor phones = null;
        try {

            // Phone.CONTENT_URI gives one row per phone number, so a contact with two numbers can
            // produce two entries; no deduplication is done.
            phones = context.getContentResolver().query(Phone.CONTENT_URI, projection, null, null, null);
            if (phones != null) {
                while (phones.moveToNext()) {
                    PhoneContact contact = new PhoneContact();
                    // A contact with a null number is skipped. A null name counts as unnamed, and an
                    // unnamed contact whose cleaned number is under 7 characters keeps the whole
                    // cleaned number as its name.
                    String name = phones.getString(0);
                    String number = phones.getString(1);
                    if (number == null) {
                        continue;
                    }

                    // 若该人没有名字，则将电话号码第7位之后的数字设置为人名。
                    if (name == null || name.equals(number)) {
                        String cleaned = number.replace("-", "").replace(" ", "").trim();
                        // For the 11-digit 13812345678, this keeps the characters after index 7,
                        // so the name becomes 5678. A cleaned number of exactly 7 characters gives
                        // an empty name.
                        name = cleaned.length() >= 7 ? cleaned.substring(7) : cleaned;
                    }

                    String number2Numbers = number.replaceAll("-", "").replace(" ", "").trim();
                    if (!TextUtils.isEmpty(number2Numbers)) {
                        contact.setName(name);
                        if (number2Numbers.startsWith("+86")) {
                            // replace removes every +86, not just the leading one: "+86
                            // 138-1234-5678" becomes 13812345678. These numbers skip the length
                            // check below.
                            number2Numbers = number2Numbers.replace("+86", "");
                            contact.setPhoneNum(number2Numbers);
                            newNumber2Numbers.add(contact);
                            continue;
                        }

                        // Other numbers are kept only if they start with 1 and are 11 or 13
                        // characters long; all others are dropped.
                        if (number2Numbers.startsWith("1") && (number2Numbers.length() == 11 || number2Numbers.length() == 13)) {
                            contact.setPhoneNum(number2Numbers);
                            newNumber2Numbers.add(contact);
                        }
                    }
                }
            }

        } catch (Exception e) {
        } finally {
            if (phones != null) {
                phones.close();
            }
        }

        return newNumber2Numbers;
    }

}
