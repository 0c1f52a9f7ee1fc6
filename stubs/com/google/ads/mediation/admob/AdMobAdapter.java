/* Stand-in for Google Mobile Ads' AdMob adapter (not served here): only names the extras' receiver. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
