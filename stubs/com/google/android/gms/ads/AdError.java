// Stand-in for the ads AdError: why an ad could not load or show.
package com.google.android.gms.ads;

public class AdError {

    public AdError(String message) {
    }
}
