/*
 * Stores each integer flag it receives in a shared parameter map as text, under the key "coppa".
 */
package app.request.params;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.HashMap;

public final class CoppaConsumer implements Consumer<Integer> {

    public final HashMap<String, String> params;

    public CoppaConsumer(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public void accept(Integer isCoppa) {
        // String.valueOf turns a null Integer into the text "null" rather than throwing.
        params.put("coppa", String.valueOf(isCoppa));
    }
}
