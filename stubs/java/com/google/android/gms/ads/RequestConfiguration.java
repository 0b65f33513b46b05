package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' RequestConfiguration: holds no settings. */
public class RequestConfiguration {

    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
