/*
 * Builds an ApiConfig for the dependency container, taking the user agent from the DataCollector's
 * system info and the API URL from a named container entry.
 */
package app.request.params;

import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class ApiConfigFactory implements ClassFactory {

    public static final ApiConfigFactory instance = new ApiConfigFactory();

    @Override
    public Object get(DiConstructor diConstructor) {
        String userAgent = diConstructor.get(DataCollector.class).getSystemInfo().getUserAgent();
        // Looked up by name and type, not by class alone.
        String apiUrl = diConstructor.get("SOMA_API_URL", String.class);
        return new ApiConfig(apiUrl, userAgent);
    }
}
