/*
 * Defines a private-to-this modifier, not marked as public API, whose display name adds an inline
 * comment to plain private.
 */
package unnamed;

public final class VisibilityModifier extends ModifierKind {
    public static final VisibilityModifier PRIVATE_TO_THIS = new VisibilityModifier("private_to_this", false);

    @Override
    public String getDisplayName() {
        return "private/*private to this*/";
    }

    public VisibilityModifier(String name, boolean isPublicAPI) {
        super(name, isPublicAPI);
    }
}
