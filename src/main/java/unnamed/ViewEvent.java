/*
 * Enum with two constants, VIEW_APPEAR and VIEW_DISAPPEAR, and no other members.
 */
package unnamed;

public enum ViewEvent {
	VIEW_APPEAR, VIEW_DISAPPEAR
}
