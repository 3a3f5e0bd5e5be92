/*
 * Stand-in for Google Mobile Ads' AdRequest (the ads SDK is not served and is not rebuilt here).
 * It carries nothing: no ad is ever requested.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
