/*
 * Keeps a source, a name and a factory, and wraps a MultiTask over this object in an sp2. close()
 * closes that sp2's vo2 value only when the sp2's o field is not xc0.G.
 */
package unnamed;

public final class LazyResource implements AutoCloseable {

    public final vl2 source;
    public final String name;
    public final to0 factory;
    public final sp2 lazyClient;

    public LazyResource(
            vl2 source,
            String name,
            to0 factory) {
        name.getClass();
        this.source = source;
        this.name = name;
        this.factory = factory;
        this.lazyClient = new sp2(new MultiTask(this, (byte) 15));
    }

    @Override
    public final void close() throws Exception {
        sp2 lazyClient = this.lazyClient;
        if (lazyClient.o != xc0.G) {
            ((vo2) lazyClient.getValue()).close();
        }
    }
}
