/*
 * Models a char literal: its type resolves to the built-in char primitive, and toString shows the
 * code unit in hex plus a readable form of it.
 */
package unnamed;

public final class CharLiteral extends LiteralValue {
    @Override
    public final TypeRef resolveType(ModuleInfo resolver) {
        return resolver.builtIns().primitiveType(PrimitiveKind.CHAR);
    }

    @Override
    public final String toString() {
        Character ch = (Character) this.value;
        String category = "?";
        if (ch == '\b') {
            category = "\\b";
        } else if (ch == '\t') {
            category = "\\t";
        } else if (ch == '\n') {
            category = "\\n";
        } else if (ch == '\f') {
            category = "\\f";
        } else if (ch == '\r') {
            category = "\\r";
        } else {
            int type = Character.getType(ch.charValue());
            if (!(type == Character.LINE_SEPARATOR || type == Character.PARAGRAPH_SEPARATOR || type == Character.CONTROL
                    || type == Character.FORMAT || type == Character.PRIVATE_USE || type == Character.SURROGATE
                    || type == Character.UNASSIGNED)) {
                category = String.valueOf(ch.charValue());
            }
        }
        return String.format("\\u%04X ('%s')", Integer.valueOf(ch.charValue()), category);
    }

    public CharLiteral(Object value) {
        super(value);
    }
}
