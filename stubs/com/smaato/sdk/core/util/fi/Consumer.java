// Stand-in for the ad SDK's core utilities: a function that takes one value and returns nothing.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {

    void accept(T value);
}
