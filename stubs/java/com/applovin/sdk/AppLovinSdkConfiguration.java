package com.applovin.sdk;

/** Stand-in for AppLovin's SDK configuration: holds nothing. */
public class AppLovinSdkConfiguration {
}
