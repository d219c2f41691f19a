/*
 * Puts each device model string it receives into a shared parameter map under the key
 * "devicemodel".
 */
package app.request.params;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.HashMap;

public final class DeviceModelConsumer implements Consumer<String> {

    public final HashMap<String, String> params;

    public DeviceModelConsumer(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public void accept(String param) {
        // The caller sees this entry in its own map, and a repeat call replaces it.
        params.put("devicemodel", param);
    }
}
