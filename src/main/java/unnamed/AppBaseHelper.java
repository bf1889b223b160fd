/*
 * Declares no members of its own, so it adds nothing beyond ResourceStrings.
 */
package unnamed;

public abstract class AppBaseHelper extends ResourceStrings {
}
