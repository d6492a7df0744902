package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WalletActivityLogger {
	public static final String FEATURE_START = "WALLET_FEATURE_START";
	public static final String FEATURE_END = "WALLET_FEATURE_END";
	public static final String OFFERS_START = "WALLET_FEATURE_OFFERS_START";
	public static final String PAYPAL_START = "WALLET_FEATURE_PAYPAL_START";
	public static final String ALERTS_START = "WALLET_FEATURE_ALERTS_START";
	public static final String ONDOT_START = "WALLET_FEATURE_ONDOT_START";
	public static final String DIGITAL_RECEIPTS_START = "WALLET_FEATURE_DIGITAL_RECEIPTS_START";
	public static final String WITHDRAWAL_START = "WALLET_FEATURE_WITHDRAWAL_START";

	private static final String PACKAGE_NAME = "com.lanmetec.wallet";
	private static final Logger LOGGER = LoggerFactory.getLogger(WalletActivityLogger.class);


	/**
	 * Builds an Activity tagged with the wallet package id, copies each property, then hands it
	 * to a logger class resolved at runtime. Any failure, checked or not, reaches the caller
	 * undeclared.
	 */
	public static void logActivity(Context context, String eventCode, List<Activity.Property> properties){
		try {
			LOGGER.info("Activity logging Starting");
			LOGGER.info(String.format("Event: %s", eventCode));

			Activity activity = new Activity(eventCode);
			activity.setPackageName(PACKAGE_NAME);
			// A null or empty list logs the event without properties.
			if(properties != null && properties.size() > 0){
				for (Activity.Property item: properties){
					activity.addProperty(item);
					LOGGER.info(String.format("Property: %s - %s", item.getName(), item.getValue()));
				}
			}

			// The event logger class is resolved at runtime and invoked reflectively
			Object eventLogger;
			try {
				// A new logger instance is built on every call from the given context.
				eventLogger = ((Class<?>) ClassLookup.find('\u6e03', 0, 4)).getDeclaredConstructor(Context.class).newInstance(context);
			} catch (Throwable e) {
				// Reflection wraps constructor and target failures; rethrowing the cause surfaces
				// the logger's own exception instead of the wrapper.
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			try {
				((Class<?>) ClassLookup.find('\u6e03', 0, 4)).getMethod("\u02cb", Activity.class).invoke(eventLogger, activity);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			LOGGER.info("Activity Logging Finished");
		} catch (Throwable e) {
			// Lets checked throwables leave this method without a throws clause.
			throw rethrow(e);
		}
	}

	/**
	 * Just can handle one property
	 * if you need more, use logActivity method with properties list
	 *
	 * @param context - application context
	 * @param eventCode - Event Code
	 * @param property - Event Property
	 */
	public static void logActivityWithProperty(Context context, String eventCode, Activity.Property property){
		// A property with a null name or value is dropped, so the event is still logged, just
		// without it.
		List<Activity.Property> properties = new ArrayList<>();
		if (property != null && property.getName() != null && property.getValue() != null) {
			properties.add(property);
		}
		logActivity(context, eventCode, properties);
	}

	/**
	 * event Code without property
	 *
	 * @param context - application context
	 * @param eventCode - Event Code
	 */
	public static void logEvent(Context context, String eventCode){
		// This all-null property is filtered out by logActivityWithProperty, giving an event with
		// no properties.
		Activity.Property property = new Activity.Property(null, null);
		logActivityWithProperty(context, eventCode, property);
	}

	/**
	 *
	 * @param context - application context
	 * @param eventCode - Event Code
	 * @param errorCode - Error Code
	 */
	public static void logError(Context context, String eventCode, Integer errorCode){
		try {
			LOGGER.info("Error logging Starting");
			LOGGER.info(String.format("Event: %s", eventCode));

			Activity activity = new Activity(eventCode);
			activity.setPackageName(PACKAGE_NAME);
			// Only codes 6000 and 6001 attach an error. A null code logs the event without one.
			if (errorCode != null) {
				switch (errorCode){
					case 6000:
						activity.addError("WA", errorCode, "The Wallet feature could not load");
						break;
					case 6001:
						activity.addError("WA", errorCode, "Error retrieving feature list");
						break;
				}
				if (!activity.getErrors().isEmpty()) {
					LOGGER.info(String.format("Error: %s - %s", activity.getErrors().get(0).getCode(), activity.getErrors().get(0).getMessage()));
				}
			}

			// The event logger class is resolved at runtime and invoked reflectively
			Object eventLogger;
			try {
				eventLogger = ((Class<?>) ClassLookup.find('\u6e03', 0, 4)).getDeclaredConstructor(Context.class).newInstance(context);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			try {
				((Class<?>) ClassLookup.find('\u6e03', 0, 4)).getMethod("\u02cb", Activity.class).invoke(eventLogger, activity);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			LOGGER.info("Error Logging Finished");
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure makes the cast a no-op, so the original throwable is thrown unchanged; the
		// return type only lets callers write "throw rethrow(e)".
		throw (T) thrown;
	}
}
