/*
 * Key that pairs an owner object with a long composite key. Two instances are equal, and hash
 * alike, exactly when both fields match.
 */
package unnamed;

public final class BackHandlerInfo extends BaseKey {
    public final Object owner;
    public final long compositeKey;

    public BackHandlerInfo(long compositeKey, Object owner) {
        this.owner = owner;
        this.compositeKey = compositeKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BackHandlerInfo)) return false;
        BackHandlerInfo that = (BackHandlerInfo) other;
        // The owner must be non-null, since its equals is called directly.
        return this.owner.equals(that.owner) && this.compositeKey == that.compositeKey;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the owner hash plus Long.hashCode of the key, the same two fields
        // equals compares.
        int result = this.owner.hashCode();
        result *= 31;
        result += Long.hashCode(this.compositeKey);
        return result;
    }

    @Override
    public String toString() {
        return "BackHandlerInfo(owner=" + this.owner + ", compositeKey=" + this.compositeKey + ")";
    }
}
