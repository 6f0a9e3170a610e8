// Stand-in for the ads InitializationStatus.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
