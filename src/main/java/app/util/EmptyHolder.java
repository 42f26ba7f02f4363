/*
 * Declares a final class with no members, which holds no state.
 */
package app.util;

public final class EmptyHolder {
}
