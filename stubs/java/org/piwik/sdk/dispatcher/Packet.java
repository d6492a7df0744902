package org.piwik.sdk.dispatcher;

import java.net.URL;

/**
 * Stand-in for the Piwik SDK's Packet, which no registry serves: one tracking request and the
 * URL it goes to. The app reads the URL back by reflection from the field mTargetURL.
 */
public class Packet
{
	/**
	 * Keeps only the URL; the SDK's Packet also carries request data.
	 */
	private final URL mTargetURL;

	public Packet(URL targetURL)
	{
		this.mTargetURL = targetURL;
	}
}
