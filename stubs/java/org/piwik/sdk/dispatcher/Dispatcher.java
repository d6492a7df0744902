package org.piwik.sdk.dispatcher;

/**
 * Stand-in for the Piwik SDK's Dispatcher, which no registry serves: the object that a tracker
 * sends its packets through. The app only hands instances of it on to a tracker.
 */
public class Dispatcher
{
}
