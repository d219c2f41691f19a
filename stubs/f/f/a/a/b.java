// Stand-in for the camera code scanner library: the scanner bound to a CodeScannerView. There is no
// camera here: g() only records that the preview runs and stopPreview() clears it. Nothing is ever
// decoded by itself; a test may hand a result to the registered callback p directly.
package f.f.a.a;

import android.content.Context;

import com.budiyev.android.codescanner.CodeScannerView;

public class b {

    // Guards p, s and q.
    public final Object a_4 = new Object();

    // The decode callback.
    public volatile d_2 p;

    // Set once the camera is initialised; never set here, as there is no camera.
    public volatile boolean s;

    // The decoder wrapper, made when the camera is initialised; stays null here.
    public volatile DecoderWrapper q;

    private final CodeScannerView view;
    private volatile boolean previewActive;

    public b(Context context, CodeScannerView view) {
        this.view = view;
        view.setCodeScanner(this);
    }

    // Starts the preview: records that it runs.
    public void g() {
        previewActive = true;
    }

    public void stopPreview() {
        previewActive = false;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    public static final class DecoderWrapper {

        public final Decoder b = new Decoder();
    }

    public static final class Decoder {

        // The callback the decoder hands its results to.
        public volatile d_2 f_4;
    }
}
