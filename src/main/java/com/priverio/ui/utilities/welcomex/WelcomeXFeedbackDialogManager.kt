package com.priverio.ui.utilities.welcomex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.priverio.ui.R
import com.priverio.ui.folders.controller.FolderDetailActivity
import com.priverio.ui.folders.controller.SBAddOrEditFolderActivity
import com.priverio.ui.receipt.capture.ReceiptCaptureActivityBuilder

/**
 * Manages the display of first-time feedback dialogs for Welcome X.
 *
 * Each dialog type is shown once per user (controlled by SharedPreferences).
 * Layouts can be customized via the layout properties.
 */
object WelcomeXFeedbackDialogManager {

    /**
     * Layout resource ID for the "First Folder from List Screen" dialog.
     * Can be overridden to provide a custom layout.
     */
    @LayoutRes
    var firstFolderFeedbackDialogFromListLayout: Int = R.layout.sb__dialog_welcomex_first_folder_from_list

    /**
     * Layout resource ID for the "First Folder from Receipt Screen" dialog.
     * Can be overridden to provide a custom layout.
     */
    @LayoutRes
    var firstFolderFeedbackDialogFromReceiptLayout: Int = R.layout.sb__dialog_welcomex_first_folder_from_receipt

    /**
     * Layout resource ID for the "First Receipt" dialog.
     * Can be overridden to provide a custom layout.
     */
    @LayoutRes
    var firstReceiptFeedbackDialogLayout: Int = R.layout.sb__dialog_welcomex_first_receipt

    /**
     * Marks a dialog as shown in SharedPreferences.
     * The value is only written if it is not already true.
     *
     * @param type The type of dialog to mark as shown
     * @param context Application or Activity context
     */
    fun setDialogShown(type: WelcomeXDialogType, context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // This skips the write when the flag is already true. Because apply() is asynchronous, a
        // read straight after may still come from the in-memory copy.
        if (!prefs.getBoolean(type.sharedPrefKey, false)) {
            prefs.edit()
                .putBoolean(type.sharedPrefKey, true)
                .apply()
        }
    }

    /**
     * Checks if a dialog has been shown to the user.
     * Returns true if the dialog was recorded as shown or if the dialog type is disabled.
     *
     * @param type The type of dialog to check
     * @param context Application or Activity context
     * @return true if the dialog should not be shown again
     */
    fun hasDialogBeenShown(type: WelcomeXDialogType, context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A disabled type reports as shown, so callers that check first never display it, even
        // though its key stays false.
        return prefs.getBoolean(type.sharedPrefKey, false) || !type.enabled
    }

    /**
     * Inflates the appropriate dialog view based on the dialog type.
     *
     * @param type The type of dialog to inflate
     * @param context Context for layout inflation
     */
    private fun inflateDialogView(type: WelcomeXDialogType, context: Context): View {
        // This exhaustive when over the enum forces a layout choice for every new dialog type.
        val layoutRes = when (type) {
            WelcomeXDialogType.FIRST_FOLDER_FROM_LIST -> firstFolderFeedbackDialogFromListLayout
            WelcomeXDialogType.FIRST_FOLDER_FROM_RECEIPT -> firstFolderFeedbackDialogFromReceiptLayout
            WelcomeXDialogType.FIRST_RECEIPT -> firstReceiptFeedbackDialogLayout
        }
        // With no parent, the root element's layout params are not applied; the dialog provides
        // the container.
        return LayoutInflater.from(context).inflate(layoutRes, null, false)
    }

    /**
     * Universal method to create and show a dialog with the appropriate view based on type.
     * Caller is responsible for checking hasDialogBeenShown if needed.
     * After showing, call setDialogShown to mark the dialog as acknowledged.
     *
     * @param type The type of dialog to show
     * @param context Application or Activity context (used for inflating view)
     * @param viewSetup Callback that receives the inflated view and dialog for custom setup
     * @return The AlertDialog instance
     */
    fun createAndShowDialog(
        type: WelcomeXDialogType,
        context: Context,
        viewSetup: (View, AlertDialog) -> Unit
    ): AlertDialog {
        val view = inflateDialogView(type, context)

        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .create()

        // Setup runs before show(), so listeners are attached before the user can interact. The
        // dialog is passed in so handlers can dismiss it.
        viewSetup(view, dialog)
        dialog.show()

        return dialog
    }

    /**
     * Creates a view setup method for the "First Folder from List Screen" dialog.
     * Wires up close button, secondary action (Open Folder), and primary action (Capture).
     *
     * Usage with Kotlin lambda:
     * ```
     * WelcomeXFeedbackDialogManager.createAndShowDialog(
     *     WelcomeXDialogType.FIRST_FOLDER_FROM_LIST,
     *     context
     * ) { view, dialog ->
     *     WelcomeXFeedbackDialogManager.createFirstFolderFromListViewSetupMethod(data, this)(view, dialog)
     * }
     * ```
     *
     * Usage with Java:
     * ```
     * WelcomeXFeedbackDialogManager.INSTANCE.createAndShowDialog(
     *     WelcomeXDialogType.FIRST_FOLDER_FROM_LIST,
     *     context,
     *     WelcomeXFeedbackDialogManager.INSTANCE.createFirstFolderFromListViewSetupMethod(data, this)
     * );
     * ```
     *
     * @param data Intent data from folder creation result
     * @param lifecycleOwner LifecycleOwner (Activity or Fragment) for handling Activity results
     * @return ViewSetup lambda that can be passed to createAndShowDialog
     */
    fun createFirstFolderFromListViewSetupMethod(
        data: Intent?,
        lifecycleOwner: LifecycleOwner
    ): (View, AlertDialog) -> Unit {
        // Any owner that is neither an Activity nor a Fragment throws ClassCastException here. A
        // Fragment must be attached, or requireContext throws. The context is resolved once, when
        // the setup method is created, not when a button is clicked.
        val context: Context = when (lifecycleOwner) {
            is Activity -> lifecycleOwner
            else -> (lifecycleOwner as Fragment).requireContext()
        }

        // Every button lookup is null-safe, so a custom layout may leave out any of these ids and
        // that button is simply not wired.
        return { view, dialog ->
            view.findViewById<View>(R.id.closeButton)?.setOnClickListener {
                dialog.dismiss()
            }

            view.findViewById<View>(R.id.secondaryActionButton)?.setOnClickListener {
                dialog.dismiss()
                // With null data or no folder in the result, the button only dismisses the dialog.
                val folder = data?.let { SBAddOrEditFolderActivity.result(it) }
                folder?.let {
                    context.startActivity(FolderDetailActivity.newIntent(context, it))
                }
            }

            view.findViewById<View>(R.id.primaryActionButton)?.setOnClickListener {
                dialog.dismiss()
                val intent = ReceiptCaptureActivityBuilder.getBuilder()
                    .withShowProcessing(true)
                    .withModeSummaryOnboarding(true)
                    .build(context)

                // The capture screen is started for a result with request code 64 only while
                // FIRST_RECEIPT still counts as unshown. The owning Activity or Fragment must
                // match 64 in its result handler. Once that dialog is shown or disabled, capture
                // starts without a result.
                if (!hasDialogBeenShown(WelcomeXDialogType.FIRST_RECEIPT, context)) {
                    when (lifecycleOwner) {
                        is Activity -> lifecycleOwner.startActivityForResult(intent, 64)
                        else -> (lifecycleOwner as Fragment).startActivityForResult(intent, 64)
                    }
                } else {
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Creates a simple view setup method that only wires up the close button and primary action.
     * Use this when you don't need Activity result handling.
     *
     * Usage with Kotlin lambda:
     * ```
     * WelcomeXFeedbackDialogManager.createAndShowDialog(
     *     WelcomeXDialogType.FIRST_FOLDER_FROM_RECEIPT,
     *     context
     * ) { view, dialog ->
     *     WelcomeXFeedbackDialogManager.createSimpleCloseViewSetupMethod()(view, dialog)
     * }
     * ```
     *
     * Usage with Java:
     * ```
     * WelcomeXFeedbackDialogManager.INSTANCE.createAndShowDialog(
     *     WelcomeXDialogType.FIRST_FOLDER_FROM_RECEIPT,
     *     context,
     *     WelcomeXFeedbackDialogManager.INSTANCE.createSimpleCloseViewSetupMethod()
     * );
     * ```
     *
     * @return ViewSetup lambda that can be passed to createAndShowDialog
     */
    fun createSimpleCloseViewSetupMethod(): (View, AlertDialog) -> Unit {
        return { view, dialog ->
            view.findViewById<View>(R.id.closeButton)?.setOnClickListener {
                dialog.dismiss()
            }

            // In this variant the primary action only closes the dialog.
            view.findViewById<View>(R.id.primaryActionButton)?.setOnClickListener {
                dialog.dismiss()
            }
        }
    }
}
