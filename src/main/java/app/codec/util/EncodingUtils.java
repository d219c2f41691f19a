/*
 * Shared helpers: one clamps a look-ahead to the message end, one reports a character that cannot
 * be encoded.
 */
package app.codec.util;

/**
 * Small helpers shared by the encoders.
 */
public final class EncodingUtils {
    private EncodingUtils() {
    }

    /**
     * Returns how many of the {@code count} characters starting at {@code startpos} exist in the message.
     */
    public static int countAvailableChars(CharSequence msg, int startpos, int count) {
        // Length 10, start 8, count 5 gives 2; a start past the end gives 0.
        return Math.max(0, Math.min(count, msg.length() - startpos));
    }

    public static void throwInvalidCharacter(char c) {
        String hex = Integer.toHexString(c);
        // Pads to four hex digits: 'é' gives e9, shown as 0x00e9.
        String padded = "0000".substring(0, 4 - hex.length()) + hex;
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + padded + ')');
    }
}
