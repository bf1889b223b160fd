/*
 * Acts as a one-argument Kotlin lambda that queries the LookupTable it receives for the stored
 * key. Kind 0 calls query with 4; any other kind calls queryAll with 15.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class SourceLookupFunction extends Lambda implements StateListener {
    public final byte kind;

    public final LookupKey source;

    public SourceLookupFunction(LookupKey key, byte kind) {
        super(1);
        this.kind = kind;
        this.source = key;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LookupTable table = (LookupTable) obj;
                // getClass() throws NullPointerException for a null table.
                table.getClass();
                return table.query(this.source, 4);
            default:
                LookupTable table2 = (LookupTable) obj;
                table2.getClass();
                return table2.queryAll(this.source, 15);
        }
    }
}
