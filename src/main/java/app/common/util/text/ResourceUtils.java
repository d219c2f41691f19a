/*
 * Builds display strings by plain string concatenation.
 */
package app.common.util.text;

/**
 * Text helpers for messages built from resources.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * Joins a message and a value; a null value reads as "null".
     */
    public static String concat(String text, Object value) {
        // A null text likewise becomes the word null.
        return text + value;
    }
}
