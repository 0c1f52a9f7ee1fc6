/*
 * Keys of the application's Analytics tracker map; there is one key.
 */
package com.privanex.soapbubbles;

enum TrackerName
{
	APP_TRACKER
}
