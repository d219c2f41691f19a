// Stand-in for the ad SDK's dependency container: hands out instances by class, or by name and
// class. Nothing in this app makes one.
package com.smaato.sdk.core.di;

public interface DiConstructor {

    <T> T get(Class<T> type);

    <T> T get(String name, Class<T> type);
}
