package unnamed;

public final class SourceLookupFunction extends z51 implements StateListener {
    public final byte kind;

    public final LookupKey source;

    public SourceLookupFunction(LookupKey key, byte kind) {
        super(1);
        this.kind = kind;
        this.source = key;
    }

    /**
     * Kind 0 calls query with 4, and any other kind calls queryAll with 15. getClass() throws at
     * once on a null table.
     */
    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        LookupKey key = this.source;
        switch (b) {
            case 0:
                LookupTable table = (LookupTable) obj;
                table.getClass();
                return table.query(key, 4);
            default:
                LookupTable table2 = (LookupTable) obj;
                table2.getClass();
                return table2.queryAll(key, 15);
        }
    }
}
