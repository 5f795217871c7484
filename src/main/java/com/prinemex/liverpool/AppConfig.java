/*
 * Static app-wide settings: the banner and interstitial ad unit IDs and the developer store page
 * link.
 */
package com.prinemex.liverpool;

public class AppConfig {
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String developerStoreUrl = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
}
