// Stand-in for the recognizer FirebaseVision.getCloudTextRecognizer() returns: it recognises the
// text on this machine with Tesseract (tess4j, language eng, Debian's tessdata) and hands the
// result back as a completed Task of FirebaseVisionText.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FirebaseVisionTextRecognizer {

    private static final String TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";
    private static final String LANGUAGE = "eng";

    /**
     * Recognises the text at once, on the calling thread. The Task is already complete: its
     * success listeners get the text (an empty block list when nothing was found) and its failure
     * listeners any error, both on the main thread.
     */
    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        try {
            return Tasks.forResult(recognize(image.getBufferedImage()));
        } catch (Exception e) {
            return Tasks.forException(e);
        } catch (LinkageError e) {
            // libtesseract or its Java binding could not be loaded.
            return Tasks.forException(new IllegalStateException("Tesseract is not available", e));
        }
    }

    private static FirebaseVisionText recognize(BufferedImage image) throws TesseractException {
        // Tesseract kills the JVM when the language data is missing, so check it first.
        File trainedData = new File(TESSDATA, LANGUAGE + ".traineddata");
        if (!trainedData.isFile()) {
            throw new IllegalStateException("missing " + trainedData);
        }
        Tesseract tesseract = new Tesseract();
        tesseract.setDatapath(TESSDATA);
        tesseract.setLanguage(LANGUAGE);
        String text = tesseract.doOCR(onWhite(image));
        text = text == null ? "" : text.trim();
        return new FirebaseVisionText(splitBlocks(text), text);
    }

    // Draws the image on a white RGB canvas, so transparent pixels read as paper, not as black.
    private static BufferedImage onWhite(BufferedImage image) {
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = rgb.createGraphics();
        try {
            graphics.setColor(Color.WHITE);
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            graphics.drawImage(image, 0, 0, null);
        } finally {
            graphics.dispose();
        }
        return rgb;
    }

    // Paragraphs are separated by blank lines; empty ones are dropped.
    private static List<String> splitBlocks(String text) {
        List<String> blocks = new ArrayList<>();
        // A block ends at a blank line. For example, "a\n\nb" gives two blocks and "a\nb" gives
        // one. The library's recognizer finds its blocks in the image itself, not from blank
        // lines.
        for (String paragraph : text.split("\\n\\s*\\n")) {
            String block = paragraph.trim();
            if (!block.isEmpty()) {
                blocks.add(block);
            }
        }
        return blocks;
    }
}
