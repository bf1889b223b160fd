/*
 * Resolves a wr id together with its extra value by wrapping both in a ur request and looking that
 * request up in a cache created from source.a.
 */
package unnamed;

import java.util.Set;

public final class Lookup {

    public static final Set defaultKeys = i61.H(wr.j(om2.c.g()));
    public final a70 source;
    public final ic1 cache;

    public Lookup(a70 source) {
        this.source = source;
        this.cache = source.a.c(new k(this, (byte) 15));
    }

    public final zh1 resolve(wr id, or extra) {
        id.getClass();
        ur request = new ur(id, extra);
        return (zh1) this.cache.p(request);
    }
}
