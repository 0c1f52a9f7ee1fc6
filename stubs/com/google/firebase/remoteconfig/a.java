/* Stand-in for Firebase Remote Config (not served here); the game only declares a field of it. */
package com.google.firebase.remoteconfig;

public class a {
}
