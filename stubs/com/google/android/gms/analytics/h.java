/* Stand-in for Google Analytics' event hit builder (not served here); it keeps the obfuscated names
 * the game calls: a(key, value) sets a parameter, a() builds the hit. */
package com.google.android.gms.analytics;

import java.util.Map;
import java.util.TreeMap;

public class h {
	private final Map<String, String> parameters = new TreeMap<String, String>();

	public h a(final String key, final String value) {
		parameters.put(key, value);
		return this;
	}

	public Map<String, String> a() {
		return new TreeMap<String, String>(parameters);
	}
}
