// Stand-in for the Google services client library: an API description made of a name, a client
// builder and a client key. Plain holders; nothing connects.
package com.google.android.gms.common.api;

public final class Api<O> {

    /**
     * Drops its arguments unchecked, while the library's Api keeps and checks them.
     */
    public <C> Api(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
    }

    // The key a client of type C is known by.
    public static final class ClientKey<C> {
    }

    // Builds clients of type C with options of type O; never asked to build here.
    public abstract static class AbstractClientBuilder<C, O> {
    }

    // The options an API takes.
    public interface ApiOptions {

        // An API that takes no options.
        final class NoOptions implements ApiOptions {

            private NoOptions() {
            }
        }
    }
}
