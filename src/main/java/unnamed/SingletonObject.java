/*
 * Holds the one shared instance of this ObjectBase subclass.
 */
package unnamed;

public final class SingletonObject extends ObjectBase {
    public static final SingletonObject INSTANCE = new SingletonObject();
}
