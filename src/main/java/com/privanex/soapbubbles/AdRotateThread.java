/*
 * Posts an AdRotateRunnable to the UI thread, then sleeps for 10 ms and ends.
 */
package com.privanex.soapbubbles;

final class AdRotateThread extends Thread
{
	final AdBanner owner;
	
	
	AdRotateThread(final AdBanner banner)
    {
		super();
		owner = banner;
	}
	
	
	@Override
	public final void run()
	{
		try
		{
			// Returns right after posting; the runnable runs later on the UI thread.
			owner.activity.runOnUiThread(new AdRotateRunnable(this));
			Thread.sleep(10);
		}
		catch (InterruptedException e) { e.printStackTrace(); }

	}
	
}
