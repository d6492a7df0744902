/*
 * Builds the debug drawer view with two buttons. The first resets each non-bootstrap property of
 * every config module, then resets the module itself and shows a toast. The second clears
 * overrides, cache and bootstrap state in ConfigManager, sets an alarm to relaunch the bootstrap
 * activity, and then kills the process.
 */
package app.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import io.palaima.debugdrawer.base.DebugModuleAdapter

/**
 * Debug drawer module that resets non-bootstrap properties and overrides, or resets
 * the bootstrap configuration and restarts the application.
 */
class ConfigControlModule(private val configModuleList: List<ConfigModule>) : DebugModuleAdapter() {

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View {
        val view = inflater.inflate(R.layout.config_control_module, parent, false)

        view.findViewById<Button>(R.id.button_reset).setOnClickListener {
            // Properties are reset before the module's own reset, and bootstrap properties are
            // left untouched.
            configModuleList.forEach {
                it.properties.forEach { devProperty ->
                    if (devProperty.isBootstrap.not()) {
                        devProperty.reset()
                    }
                }
                it.reset()
            }
            Toast.makeText(parent.context, "Non-bootstrap properties and overrides reset", Toast.LENGTH_SHORT).show()
        }

        view.findViewById<Button>(R.id.button_bootstrap).setOnClickListener {
            // All three resets must finish before System.exit, since nothing after the exit runs.
            ConfigManager.getInstance().run {
                resetOverrides()
                resetCache()
                resetBootstrap()
            }
            val mStartActivity = Intent(
                parent.context,
                PluginRegistry.getInstance().getFirst("com.lanmetec.mbank.app.ui.support.MBankBootstrapActivity") as Class<*>
            )
            val mPendingIntentId = 1
            // FLAG_CANCEL_CURRENT cancels any existing pending intent with request code 1, so this
            // new intent is the one used.
            val mPendingIntent = PendingIntent.getActivity(
                parent.context, mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
            // Schedule the bootstrap activity shortly after the process exits
            val mgr = parent.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC is wall-clock time and does not wake the device; the alarm fires about 100 ms
            // from now.
            mgr[AlarmManager.RTC, System.currentTimeMillis() + 100] = mPendingIntent
            // Ends the process at once, so the alarm is the only thing that brings the app back.
            System.exit(0)
        }
        // On API levels above 28 the restart button is disabled. Its listener stays attached but
        // cannot be clicked.
        if (Build.VERSION.SDK_INT > 28) {
            view.findViewById<Button>(R.id.button_bootstrap).also {
                it.isEnabled = false
            }
        }

        return view
    }
}
