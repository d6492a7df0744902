/*
 * Tracks whether the app is in the foreground or hibernating, reacting to each transition reported
 * by the event registry it subscribes to in onCreate. Going to the foreground logs a resume event
 * and fires the foreground event. Hibernating can first fire a sign-off event, then resets the UI
 * resource bootstrapper and logs a hibernate event. When the shared session state's suppressed
 * flag is set, the next transition is skipped and the flag is cleared. The static instance is
 * assigned at the end of onCreate, so getInstance returns null before that.
 */
package app.core;

import com.lanmetec.cpf.core.event.EventManager;
import com.lanmetec.mbank.app.ui.support.bootstrap.MBankAccountUIResourceBootstrapper;

/**
 * Application extension to register for app lifecycle notifications (foreground/background).
 */
public class AppLifecycleApplication extends BaseApplication implements EventRegistry.Listener
{
	public static final String EVENT_APP_TO_FOREGROUND = "app.to.foreground";
	private static final String RESUME_CODE = "0007";
	private static final String HIBERNATE_CODE = "0006";
	private static final String LIFECYCLE_CATEGORY = "App Life Cycle";

	/**
	 * Assigned only at the end of onCreate; null until then.
	 */
	private static AppLifecycleApplication instance;

	private LifecycleLogger lifecycleLogger;
	private PermissionHelper sessionState;
	private FingerprintSettings fingerprintHelper;

	/**
	 * Read only in onHibernate and never cleared there, so sign-off fires at every unsuppressed
	 * hibernate until the setter turns it off.
	 */
	private boolean signOffPending = false; // Sign off when the app hibernates
	private boolean hibernating;
	private boolean inForeground;


	@Override
	public void onCreate()
	{
		super.onCreate();
		EventRegistry.of(this).register(this);
		this.lifecycleLogger = PluginRegistry.getInstance().get(LifecycleLogger.class);
		this.sessionState = PermissionHelper.getInstance();
		this.fingerprintHelper = new FingerprintSettings();
		// Publishes the current fingerprint setting at start-up; onHibernate publishes it again
		// after a sign-off.
		ConfigManager.getInstance().setBoolean("show.fingerprint.if.enabled", this.fingerprintHelper.isEnabled());
		AppLifecycleApplication.instance = this;
	}

	public static AppLifecycleApplication getInstance()
	{
		return AppLifecycleApplication.instance;
	}


	public void setSignOffPending(boolean pending)
	{
		signOffPending = pending;
	}

	public void setHibernating(boolean isHibernating)
	{
		this.hibernating = isHibernating;
	}

	public boolean isHibernating()
	{
		return this.hibernating;
	}

	public void setInForeground(boolean b)
	{
		inForeground = b;
	}

	public boolean isInForeground()
	{
		return inForeground;
	}

	@Override
	public void onForeground()
	{
		// A set suppressed flag skips this whole transition: no state change, no log and no event.
		if (!this.sessionState.suppressed)
		{
			hibernating = false;
			inForeground = true;
			LifecycleEvent lifecycle = new LifecycleEvent("Application Resume", RESUME_CODE, LIFECYCLE_CATEGORY);
			// The event is logged only when a logger plugin was found, has a sink and is enabled;
			// otherwise it is built and dropped.
			if (lifecycleLogger != null && lifecycleLogger.getSink() != null && lifecycleLogger.isEnabled())
				lifecycleLogger.log(lifecycle);

			EventManager.getInstance().fireEvent(EVENT_APP_TO_FOREGROUND);
		}
		// Cleared whether or not the transition ran, so one suppression covers exactly one
		// transition.
		this.sessionState.suppressed = false;
	}

	@Override
	public void onHibernate()
	{
		if (!this.sessionState.suppressed)
		{
			if (this.signOffPending)
			{
				EventManager.getInstance().fireEvent("signOffAtHibernate");
				ConfigManager.getInstance().setBoolean("show.fingerprint.if.enabled", this.fingerprintHelper.isEnabled());
			}

			// Runs on every unsuppressed hibernate, not only when signing off.
			MBankAccountUIResourceBootstrapper.getInstance().reset();

			this.hibernating = true;
			this.inForeground = false;
			LifecycleEvent lifecycle = new LifecycleEvent("Application Hibernate", HIBERNATE_CODE, LIFECYCLE_CATEGORY);
			if (lifecycleLogger != null && lifecycleLogger.getSink() != null && lifecycleLogger.isEnabled())
				lifecycleLogger.log(lifecycle);
		}
		this.sessionState.suppressed = false;
	}
}
