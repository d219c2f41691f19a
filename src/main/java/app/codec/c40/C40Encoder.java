package app.codec.c40;

import app.codec.util.EncodingUtils;

public final class C40Encoder extends Encoder {
    public C40Encoder() {
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();

        while (context.hasMoreChars()) {
            char current = context.getCurrentChar();
            ++context.pos;
            this.encodeChar(current, buffer);
            if (buffer.length() % 3 != 0) {
                continue;
            }
            // a full triplet is buffered: write it, then check whether this encodation still fits
            Encoder.writeNextTriplet(context, buffer);
            if (EncodingUtils.countAvailableChars(context.msg, context.pos, 3) != 3) {
                context.newEncoding = 0;
                break;
            }
        }

        this.endMessage(context, buffer);
    }

    @Override
    public int encodeChar(char c, StringBuilder buffer) {
        if (c == '\r') {
            buffer.append('\u0000');
        } else if (c == '*') {
            buffer.append('\u0001');
        } else if (c == '>') {
            buffer.append('\u0002');
        } else if (c == ' ') {
            buffer.append('\u0003');
        } else if (c >= '0' && c <= '9') {
            buffer.append((char) (c - '0' + 4));
        } else if (c >= 'A' && c <= 'Z') {
            buffer.append((char) (c - 'A' + 14));
        } else {
            EncodingUtils.throwInvalidCharacter(c);
        }
        return 1;
    }


    @Override
    public void endMessage(EncoderContext context, StringBuilder buffer) {
        context.updateSymbolInfo();
        int available = context.symbolInfo.dataCapacity - context.getCodewordCount();
        int count = buffer.length();
        context.pos -= count;
        if (context.getRemainingChars() > 1 || available > 1 || context.getRemainingChars() != available) {
            context.codewords.append('\u00fe');
        }

        if (context.newEncoding < 0) {
            context.newEncoding = 0;
        }

    }

    @Override
    public int getTripletSize() {
        return 3;
    }
}
