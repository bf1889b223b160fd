package unnamed;

/** One row of ContactsContract.Contacts: its id, display name and lookup key. */
public final class ContactEntry {
    public final String id;
    public final String name;
    public final String lookupKey;

    public ContactEntry(String id, String name, String lookupKey) {
        this.id = id;
        this.name = name;
        this.lookupKey = lookupKey;
    }
}
