package im.velnetro.colorful.activity;

/**
 * A phone book entry of the invite list: its name, 11-digit number, index letter ("A".."Z" or
 * "#") and whether it is picked.
 */
public class ContactItem {

    public String name;
    public String phone;
    public String letter;
    public boolean checked;
}
