// Stand-in for androidmads.library.qrgenearator.QRGEncoder: encodes text as a QR code with
// zxing's QRCodeWriter and draws it black on white into a square ARGB bitmap.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

public class QRGEncoder {

    private static final String TEXT_TYPE = "TEXT_TYPE";

    private final String data;
    private final int dimension;

    /**
     * data is the text to encode and dimension the bitmap's side in pixels. Only TEXT_TYPE is
     * known; its bundle carries nothing, so bundle is not read.
     */
    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        // Any other type throws here, unlike the library, which also encodes other QRGContents
        // types such as phone or email.
        if (!TEXT_TYPE.equals(type)) {
            throw new IllegalArgumentException("unknown type " + type);
        }
        this.data = data;
        this.dimension = dimension;
    }

    /**
     * The QR code of the text, dimension x dimension pixels. Throws WriterException when zxing
     * cannot encode it (for example text too long for a QR code).
     */
    public Bitmap encodeAsBitmap() throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (!StandardCharsets.ISO_8859_1.newEncoder().canEncode(data)) {
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        }
        BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, dimension,
                dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
