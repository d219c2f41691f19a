/*
 * Base of the encodations that turn an EncoderContext's message into codewords; subclasses supply
 * the per-character steps, and writeNextTriplet is the shared step that packs three buffered
 * values.
 */
package app.codec.c40;

/**
 * Base class of an encodation: turns characters of the context's message into codewords.
 */
public abstract class Encoder {

    public abstract void encode(EncoderContext context);

    public abstract int encodeChar(char c, StringBuilder buffer);

    public abstract void endMessage(EncoderContext context, StringBuilder buffer);

    public abstract int getTripletSize();

    /**
     * Packs the first three values of the buffer (each 0..39) into two codewords, appends them to
     * the context and removes the three values from the buffer.
     */
    static void writeNextTriplet(EncoderContext context, StringBuilder buffer) {
        // The buffer must hold at least three values, or charAt throws.
        int v1 = buffer.charAt(0);
        int v2 = buffer.charAt(1);
        int v3 = buffer.charAt(2);
        // Values 0,0,0 give 1, written as codewords 0 and 1; 39,39,39 give 64000, written as 250
        // and 0.
        int value = 1600 * v1 + 40 * v2 + v3 + 1;
        context.codewords.append((char) (value / 256));
        context.codewords.append((char) (value % 256));
        buffer.delete(0, 3);
    }
}
