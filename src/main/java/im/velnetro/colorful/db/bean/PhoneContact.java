/*
 * Mutable holder for one address-book entry: a name and a phone number as plain strings, with no
 * format check.
 */
package im.velnetro.colorful.db.bean;

/**
 * A contact of the phone's address book.
 */
public class PhoneContact {

	private String name;
	private String phoneNum;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
}
