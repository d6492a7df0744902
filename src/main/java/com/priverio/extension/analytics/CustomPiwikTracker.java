package com.priverio.extension.analytics;

import org.piwik.sdk.Tracker;

/** The receipts SDK's Piwik tracker; its dispatcher can be swapped through PiwikReflectionUtils. */
public class CustomPiwikTracker extends Tracker {
}
