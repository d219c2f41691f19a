/*
 * Holds one encoding run: encoders read the message through pos and the char helpers, append
 * codewords, and updateSymbolInfo then picks the symbol size for the count so far. All fields are
 * public and mutable, so encoders share this state directly.
 */
package app.codec.c40;

/**
 * State of one encoding run: the message, the read position and the codewords written so far.
 */
public final class EncoderContext {
    /**
     * Data capacities of the square Data Matrix symbols, smallest first.
     */
    private static final int[] SQUARE_DATA_CAPACITIES = {
            3, 5, 8, 12, 18, 22, 30, 36, 44, 62, 86, 114,
            144, 174, 204, 280, 368, 456, 576, 696, 816, 1050, 1304, 1558
    };

    public final String msg;
    public int pos;
    public final StringBuilder codewords;
    /**
     * Starts at -1; nothing in this class changes it.
     */
    public int newEncoding = -1;
    public SymbolInfo symbolInfo;

    public EncoderContext(String msg) {
        this.msg = msg;
        this.codewords = new StringBuilder(msg.length());
    }

    public boolean hasMoreChars() {
        return pos < msg.length();
    }

    /**
     * Callers check hasMoreChars first, because at the end of the message charAt throws.
     */
    public char getCurrentChar() {
        return msg.charAt(pos);
    }

    public int getRemainingChars() {
        return msg.length() - pos;
    }

    public int getCodewordCount() {
        return codewords.length();
    }

    /**
     * Picks the smallest square symbol whose data capacity holds the codewords written so far.
     */
    public void updateSymbolInfo() {
        int needed = getCodewordCount();
        for (int capacity : SQUARE_DATA_CAPACITIES) {
            // First fit: 13 codewords skip 3, 5, 8 and 12 and get 18; an empty run gets 3.
            if (capacity >= needed) {
                symbolInfo = new SymbolInfo(capacity);
                return;
            }
        }
        // More than 1558 codewords end up here, and symbolInfo keeps its earlier value.
        throw new IllegalArgumentException("No symbol holds " + needed + " data codewords (largest capacity is "
                + SQUARE_DATA_CAPACITIES[SQUARE_DATA_CAPACITIES.length - 1] + ")");
    }

    /**
     * Size of the chosen symbol, as far as the encoder needs it.
     */
    public static final class SymbolInfo {
        public final int dataCapacity;

        SymbolInfo(int dataCapacity) {
            this.dataCapacity = dataCapacity;
        }
    }
}
