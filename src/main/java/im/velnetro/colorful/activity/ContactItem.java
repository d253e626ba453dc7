package im.velnetro.colorful.activity;

/**
 * A phone book entry of the invite list: its name, 11-digit number, index letter ("A".."Z" or
 * "#") and whether it is picked.
 */
class ContactItem {

    String name;
    String phone;
    String letter;
    boolean checked;
}
