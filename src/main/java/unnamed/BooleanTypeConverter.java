/*
 * Declares a named converter subclass and one shared instance that pairs the name "Boolean" with
 * ConverterFunctions.BOOLEAN.
 */
package unnamed;

public final class BooleanTypeConverter extends NamedTypeConverter {
    public static final BooleanTypeConverter BOOLEAN = new BooleanTypeConverter("Boolean", ConverterFunctions.BOOLEAN);

    public BooleanTypeConverter(String name, StateListener cl) {
        super(name, cl);
    }
}
