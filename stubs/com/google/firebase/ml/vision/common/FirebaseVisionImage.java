// Stand-in for com.google.firebase.ml.vision.common.FirebaseVisionImage: an image to recognise,
// read from a file with javax.imageio (Tesseract cannot read Android's Bitmap).
package com.google.firebase.ml.vision.common;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class FirebaseVisionImage {

    private final BufferedImage image;

    private FirebaseVisionImage(BufferedImage image) {
        this.image = image;
    }

    /**
     * Reads the image at uri: a file path (file:// or no scheme) or, through the content
     * resolver, any other Uri. Throws IOException when it cannot be read or is not an image.
     */
    public static FirebaseVisionImage fromFilePath(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        BufferedImage image;
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            File file = new File(uri.getPath());
            if (!file.isFile()) {
                throw new IOException("no image file at " + file);
            }
            image = ImageIO.read(file);
        } else {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                image = ImageIO.read(in);
            }
        }
        if (image == null) {
            throw new IOException("not a readable image: " + uri);
        }
        return new FirebaseVisionImage(image);
    }

    /**
     * The decoded image, for the recognizer.
     */
    public BufferedImage getBufferedImage() {
        return image;
    }
}
