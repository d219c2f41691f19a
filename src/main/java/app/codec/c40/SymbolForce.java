/*
 * Declares three constants with a private constructor and no other state.
 */
package app.codec.c40;

public enum SymbolForce {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE;

    private SymbolForce() {
    }
}
