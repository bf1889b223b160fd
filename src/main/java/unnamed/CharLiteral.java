package unnamed;

import java.util.Arrays;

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
            // 不可打印的字符类别显示为 ?
            byte b = (byte) Character.getType(ch.charValue());
            // These types are unassigned, line and paragraph separators, controls, format, private
            // use and surrogates. They show as "?", including controls without an escape above.
            if (!(b == 13 || b == 14 || b == 15 || b == 16 || b == 18 || b == 19 || b == 0)) {
                category = String.valueOf(ch.charValue());
            }
        }
        String format = String.format("\\u%04X ('%s')", Arrays.copyOf(new Object[]{Integer.valueOf(ch.charValue()), category}, 2));
        return format;
    }

    public CharLiteral(Object value) {
        super(value);
    }
}
