/*
 * Shows a statements PDF by sending a view intent for its URL or local path, or queues it with the
 * download manager. open() reports every outcome to the DocumentHandler. If no activity can take
 * the intent, the handler gets onCompleteAction and then onDownloadAction with the same url. After
 * a successful start it gets only onCompleteAction, and when the start throws it gets only
 * onDocumentError. The handler decides whether to call downloadFile.
 */
package app.core;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

/**
 * Opens statements documents in a PDF viewer. With no viewer installed the handler is asked
 * whether to save the document to Downloads instead.
 */
public class StatementsDocumentViewing {
    /**
     * The MIME type used on both the view intent and the download request.
     */
    static final String PDF = "application/pdf";

    public interface DocumentHandler {
        void onDocumentError();

        void onDownloadAction(String url);

        void onCompleteAction();
    }

    private final FragmentActivity activity;
    private final DocumentHandler handler;

    public StatementsDocumentViewing(FragmentActivity activity, DocumentHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** A remote document with its final URL. */
    public void openRemote(String url) {
        // A null URL never reaches Uri.parse, and the handler gets the error instead.
        if (url == null) {
            handler.onDocumentError();
            return;
        }
        open(Uri.parse(url), url);
    }

    public void openLocal(DocumentDownloadResult document) {
        // The local path is both the intent's data and the url handed to onDownloadAction.
        open(Uri.parse(document.getLocalPath()), document.getLocalPath());
    }

    private void open(Uri uri, String url) {
        // The read-permission flag lets the chosen viewer read a content URI that this app owns.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, PDF)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // resolveActivity returns null when no installed activity handles a PDF at this URI.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            handler.onCompleteAction();
            handler.onDownloadAction(url);
            return;
        }
        // ActivityNotFoundException can still be thrown here, for example if the resolved activity
        // cannot be started.
        try {
            activity.startActivity(intent);
            handler.onCompleteAction();
        } catch (ActivityNotFoundException e) {
            handler.onDocumentError();
        }
    }

    /** Saves the document to the Downloads folder through the system's download manager. */
    public long downloadFile(String url) {
        // The file is named after the last segment of the URL's path. For example, a URL ending in
        // /docs/a.pdf is saved as a.pdf in Downloads.
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setMimeType(PDF)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Returns the id the download manager gives the queued download.
        return manager.enqueue(request);
    }
}
