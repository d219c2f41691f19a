/*
 * Writes each bundle id it receives into a shared parameter map under the key "bundle".
 */
package app.request.params;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.HashMap;

public final class BundleConsumer implements Consumer<String> {

    public final HashMap<String, String> params;

    public BundleConsumer(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public void accept(String bundleId) {
        // The map is the caller's own, so each call replaces any earlier bundle entry there.
        params.put("bundle", bundleId);
    }
}
