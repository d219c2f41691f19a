/*
 * Holds the API endpoint URL and user-agent string as final public fields, set once when
 * constructed.
 */
package app.request.params;

import com.smaato.sdk.core.util.Objects;

public class ApiConfig {
    public final String apiUrl;
    public final String userAgent;

    public ApiConfig(String apiUrl, String userAgent) {
        this.apiUrl = Objects.requireNonNull(apiUrl);
        this.userAgent = Objects.requireNonNull(userAgent);
    }
}
