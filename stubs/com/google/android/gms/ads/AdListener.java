/*
 * Stand-in for Google Mobile Ads' AdListener. The stand-in ads never load, so no callback is
 * ever made; the methods have bodies because callers call super.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
