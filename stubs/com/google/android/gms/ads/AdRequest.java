// Stand-in for the ads AdRequest and its builder (no options are used).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
    }

    public AdRequest(Builder builder) {
    }
}
