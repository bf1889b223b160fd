package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;

/**
 * Holds only static constants and cannot be instantiated. In the pattern, group 1 is the key up to
 * the suffix and needs text both before and after "/shortcut:". For example, "a/shortcut:x_TAG_-3"
 * gives group 1 "a/shortcut:x", group 2 "TAG_-3" and group 3 "_-3".
 */
public abstract class ShortcutActions {

    // Matches shortcut keys ending in "_ALIAS" or "_TAG", the tag optionally followed by a (possibly negative) number.
    public static final Regex shortcutSuffixPattern = new Regex("^(.+/\\Qshortcut:\\E.+?)_(ALIAS|TAG(_-?\\d+)?)$");
    // Maps gesture names to the keys of their action settings.
    public static final Map actionMap = MapsKt.mapOf(
            new Pair("SHORT_SWIPE_UP"   , "SWIPE_UP_ACTION"),
            new Pair("SHORT_SWIPE_DOWN" , "SWIPE_DOWN_ACTION"),
            new Pair("SHORT_SWIPE_LEFT" , "SWIPE_LEFT_ACTION"),
            new Pair("SHORT_SWIPE_RIGHT", "SWIPE_RIGHT_ACTION"),
            new Pair("LONG_SWIPE_UP"    , "LONG_SWIPE_UP_ACTION"),
            new Pair("LONG_SWIPE_DOWN"  , "LONG_SWIPE_DOWN_ACTION"),
            new Pair("LONG_SWIPE_LEFT"  , "LONG_SWIPE_LEFT_ACTION"),
            new Pair("LONG_SWIPE_RIGHT" , "LONG_SWIPE_RIGHT_ACTION"),
            new Pair("CLICK_CLOCK"      , "CLICK_CLOCK_ACTION"),
            new Pair("CLICK_USAGE"      , "CLICK_APP_USAGE_ACTION"),
            new Pair("CLICK_FLOATING"   , "CLICK_FLOATING_ACTION"),
            new Pair("CLICK_DATE"       , "CLICK_DATE_ACTION"),
            new Pair("DOUBLE_TAP"       , "DOUBLE_TAP_ACTION")
    );
}
