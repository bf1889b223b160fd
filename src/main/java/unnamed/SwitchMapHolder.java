/*
 * Builds two lookup tables from enum ordinal to case number once, in the static initializer, so a
 * switch can index by ordinal instead of comparing constants.
 */
package unnamed;

public abstract class SwitchMapHolder {
    // Maps each enum ordinal to its switch branch number
    public static final int[] $SwitchMap$unnamed$ValueKind;

    static {
        // Sized by the current number of ValueKind constants. Ordinals 0 to 15 each get a distinct
        // case from 1 to 16, in a non-sequential order: for example, ordinal 3 maps to case 2 and
        // ordinal 5 to case 15.
        int[] kindMap = new int[ValueKind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[8] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[10] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[11] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[12] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[13] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[14] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[5] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[15] = 16;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ValueKind = kindMap;
        // Only ordinals 0 and 2 of ValueMode receive cases, 1 and 2. Every other ordinal keeps 0,
        // which matches no case because numbering starts at 1.
        int[] modeMap = new int[ValueMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[2] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
