/*
 * Reads the multiple-selection flag and image limit from the launching intent, asks for storage
 * read access if it is missing, and then shows the gallery fragment under the tag CUSTOM_GALLERY.
 * The fragment reports back through the GalleryResultListener callbacks: onImagesSelected stores
 * the latest path list, and selectionFinished turns it into the activity result and closes the
 * activity. A non-empty list gives RESULT_OK with the paths under INTENT_ARGUMENT_PATH_LIST, while
 * a missing or empty list gives RESULT_CANCELED. If access is refused, a dialog explains why and
 * its OK button closes the activity.
 */
package com.priverio.inappgallery

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.PermissionChecker

class BottomGalleryActivity : AppCompatActivity(), GalleryResultListener {
    /**
     * Stays null until onImagesSelected runs; selectionFinished treats null the same as an empty
     * selection.
     */
    private var imagePaths: ArrayList<String>? = null
    /**
     * onRequestPermissionsResult uses this request code to recognise the storage request.
     */
    private val STORAGE_PERMISSION_CODE = 0
    var allowMultiple = false
    /**
     * Stays 0 if the launching intent lacks the extra; newIntent always sets it.
     */
    var maxImageCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.gallery_activity)

        intent?.let {
            if (it.hasExtra(ARG_ACTIVITY_ALLOW_MULTIPLE))
                allowMultiple = it.getBooleanExtra(ARG_ACTIVITY_ALLOW_MULTIPLE, false)
            if (it.hasExtra(ARG_ACTIVITY_MAX_IMAGE_COUNT))
                maxImageCount = it.getIntExtra(ARG_ACTIVITY_MAX_IMAGE_COUNT, Int.MAX_VALUE)
        }

        // The gallery fragment is created only once read access to external storage is granted,
        // either here or in onRequestPermissionsResult; a recreated activity keeps the one it had.
        if (PermissionChecker.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PermissionChecker.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), STORAGE_PERMISSION_CODE)
        } else if (supportFragmentManager.findFragmentByTag("CUSTOM_GALLERY") == null) {
            createFragment()
        }
    }

    private fun sendResult() {
        val i = Intent()
        i.putStringArrayListExtra(INTENT_ARGUMENT_PATH_LIST, imagePaths)
        setResult(RESULT_OK, i)
    }

    override fun onImagesSelected(imagePaths: List<String>) {
        // Replaces any earlier list, so the result carries only the last selection reported before
        // selectionFinished.
        this.imagePaths = imagePaths as ArrayList<String>
    }

    override fun selectionFinished() {
        if (imagePaths?.isNotEmpty() == true) {
            sendResult()
        } else {
            setResult(RESULT_CANCELED)
        }
        // Runs on both branches, so the caller always gets a result once the fragment reports that
        // selection is done.
        finish()
    }

    private fun createFragment() {
        BottomGalleryFragment.newInstance(allowMultiple, maxImageCount).show(supportFragmentManager, "CUSTOM_GALLERY")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // An empty results array, as when the request is interrupted, counts as a refusal and
            // leads to the explanation dialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createFragment()
            } else {
                // The Material alert theme overlay is used only from API 23 (M) upward; older
                // versions get the default dialog theme.
                val builder: AlertDialog.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AlertDialog.Builder(this, android.R.style.ThemeOverlay_Material_Dialog_Alert)
                } else {
                    AlertDialog.Builder(this)
                }
                builder.setTitle(null)
                        .setMessage(resources.getString(R.string.storage_permission_reason))
                        .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show()
            }
        }
    }

    companion object {
        private const val ARG_ACTIVITY_ALLOW_MULTIPLE = "ARG_ACTIVITY_ALLOW_MULTIPLE"
        private const val ARG_ACTIVITY_MAX_IMAGE_COUNT = "ARG_ACTIVITY_MAX_IMAGE_COUNT"
        const val INTENT_ARGUMENT_PATH_LIST = "INTENT_ARGUMENT_PATH_LIST"
        /**
         * Builds the launch intent; the caller reads the chosen paths from the result extra
         * INTENT_ARGUMENT_PATH_LIST.
         */
        fun newIntent(context: Context, allowMultiple: Boolean, maxImageCount: Int): Intent {
            val intent = Intent(context, BottomGalleryActivity::class.java)
            intent.putExtra(ARG_ACTIVITY_ALLOW_MULTIPLE, allowMultiple)
            intent.putExtra(ARG_ACTIVITY_MAX_IMAGE_COUNT, maxImageCount)
            return intent
        }
    }
}
