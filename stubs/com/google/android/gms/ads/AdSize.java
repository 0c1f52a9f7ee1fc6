/* Stand-in for Google Mobile Ads' AdSize (not served here); the field keeps its obfuscated name. */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize g = new AdSize();
}
