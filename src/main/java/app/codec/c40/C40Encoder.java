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
    public int encodeChar(char val, StringBuilder concat) {
        if (val == '\r') {
            concat.append('\u0000');
        } else if (val == '*') {
            concat.append('\u0001');
        } else if (val == '>') {
            concat.append('\u0002');
        } else if (val == ' ') {
            concat.append('\u0003');
        } else if (val >= '0' && val <= '9') {
            concat.append((char) (val - 48 + 4));
        } else if (val >= 'A' && val <= 'Z') {
            concat.append((char) (val - 65 + 14));
        } else {
            EncodingUtils.throwInvalidCharacter(val);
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
