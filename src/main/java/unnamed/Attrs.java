/*
 * Holds three one-entry attribute id arrays; the first two both hold the android name attribute.
 */
package unnamed;

public abstract class Attrs {

    public static final int[] ATTRS_FIRST = {android.R.attr.name};

    public static final int[] ATTRS_SECOND = {android.R.attr.name};

    public static final int[] ATTRS_THIRD = {2130968992};

}
