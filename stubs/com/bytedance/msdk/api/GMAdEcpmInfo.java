/* Stand-in for the ad SDK's eCPM info of a shown ad (the ad service is not rebuilt). */
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String preEcpm;
    private final String adNetworkPlatformName;

    public GMAdEcpmInfo(String preEcpm, String adNetworkPlatformName) {
        this.preEcpm = preEcpm;
        this.adNetworkPlatformName = adNetworkPlatformName;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }
}
