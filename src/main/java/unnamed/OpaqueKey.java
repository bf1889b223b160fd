/*
 * Wraps a string key as a value whose equality and hash are those of the string. A null key makes
 * hashCode, and equals against another object, throw.
 */
package unnamed;

public final class OpaqueKey {
    public final String key;

    public OpaqueKey(String key) {
        this.key = key;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OpaqueKey) && key.equals(((OpaqueKey)obj).key);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return HashCombiner.g(new StringBuilder("OpaqueKey(key="), key, ')');
    }
}
