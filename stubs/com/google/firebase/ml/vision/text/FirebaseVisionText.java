// Stand-in for the recognised text a text recognizer hands back: getTextBlocks() lists its blocks
// (paragraphs), empty when no text was found, and getText() is the whole text.
package com.google.firebase.ml.vision.text;

import java.util.Collections;
import java.util.List;

public class FirebaseVisionText {

    private final List<String> textBlocks;
    private final String text;

    public FirebaseVisionText(List<String> textBlocks, String text) {
        this.textBlocks = Collections.unmodifiableList(textBlocks);
        this.text = text;
    }

    /**
     * Plain strings here, not the library's TextBlock objects.
     */
    public List<String> getTextBlocks() {
        return textBlocks;
    }

    public String getText() {
        return text;
    }
}
