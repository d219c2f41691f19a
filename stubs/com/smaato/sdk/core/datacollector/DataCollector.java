// Stand-in for the ad SDK's device data collector: hands out the device's system information.
package com.smaato.sdk.core.datacollector;

public interface DataCollector {

    SystemInfo getSystemInfo();
}
