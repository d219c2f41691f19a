// Stand-in for com.google.firebase.ml.vision.FirebaseVision: the entry point to text
// recognition. Its recognizer works on this machine through Tesseract, not a cloud service.
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

public class FirebaseVision {

    private static FirebaseVision instance;

    private FirebaseVision() {
    }

    public static synchronized FirebaseVision getInstance() {
        if (instance == null) {
            instance = new FirebaseVision();
        }
        return instance;
    }

    public FirebaseVisionTextRecognizer getCloudTextRecognizer() {
        return new FirebaseVisionTextRecognizer();
    }
}
