package org.piwik.sdk;

import org.piwik.sdk.dispatcher.Dispatcher;

/**
 * Stand-in for the Piwik SDK's Tracker, which no registry serves: it holds the dispatcher its
 * packets go through (field mDispatcher, which the app replaces by reflection).
 */
public class Tracker
{
	/**
	 * Holds a Dispatcher that sends nothing, unlike the SDK's.
	 */
	private Dispatcher mDispatcher = new Dispatcher();

	public Dispatcher getDispatcher()
	{
		return mDispatcher;
	}
}
