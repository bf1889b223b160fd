package unnamed;

/** A contact as the drawer shows it: its name and its (first) phone number, "" when it has none. */
public final class ContactItem {
    public final String name;
    public final String phoneNumber;

    public ContactItem(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }
}
