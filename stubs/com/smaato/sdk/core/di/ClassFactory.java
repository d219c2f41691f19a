// Stand-in for the ad SDK's dependency container: makes one instance from the container.
package com.smaato.sdk.core.di;

public interface ClassFactory {

    Object get(DiConstructor diConstructor);
}
