/*
 * An abstract document-tree node whose subclasses supply the URI, listing, naming, creation and
 * renaming, while this base keeps the parent given at construction. The static factories delegate
 * to androidx.documentfile's DocumentFile and return null, or false, when the device API level is
 * below the one each branch checks: 21 for tree URIs, 19 for single URIs and the document check.
 * findFile is built on the abstract listFiles.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public abstract class DocumentFile {
    static final String TAG = "DocumentFile";
    @Nullable
    private final DocumentFile parent;

    @NonNull
    public abstract Uri getUri();

    public abstract boolean ʼ();

    public abstract boolean ʽ();

    @Nullable
    public abstract DocumentFile createDirectory(@NonNull String displayName);

    @Nullable
    public abstract DocumentFile createFile(@NonNull String mimeType, @NonNull String displayName);

    public abstract boolean ˊ();

    public abstract boolean ˊॱ();

    public abstract long ʻ();

    public abstract long ᐝ();

    @NonNull
    public abstract DocumentFile[] listFiles();

    @Nullable
    public abstract String getName();

    @Nullable
    public abstract String getType();

    public abstract boolean renameTo(@NonNull String displayName);

    public abstract boolean ͺ();

    public abstract boolean ॱˊ();

    public abstract boolean ॱॱ();

    /**
     * Package-private, so only subclasses in app.core can call it; passing null makes
     * getParentFile return null.
     */
    DocumentFile(@Nullable DocumentFile parent) {
        this.parent = parent;
    }

    @NonNull
    public static androidx.documentfile.provider.DocumentFile fromFile(@NonNull File file) {
        return androidx.documentfile.provider.DocumentFile.fromFile(file);
    }

    @Nullable
    public static androidx.documentfile.provider.DocumentFile fromTreeUri(@NonNull Context context, @NonNull Uri treeUri) {
        androidx.documentfile.provider.DocumentFile documentFile = null;
        // Below API 21 the library is not called and null is returned.
        if (Build.VERSION.SDK_INT >= 21) {
            documentFile = androidx.documentfile.provider.DocumentFile.fromTreeUri(context, treeUri);
        }
        return documentFile;
    }

    @Nullable
    public static androidx.documentfile.provider.DocumentFile fromSingleUri(@NonNull Context context, @NonNull Uri singleUri) {
        androidx.documentfile.provider.DocumentFile documentFile = null;
        if (Build.VERSION.SDK_INT >= 19) {
            documentFile = androidx.documentfile.provider.DocumentFile.fromSingleUri(context, singleUri);
        }
        return documentFile;
    }

    public static boolean isDocumentUri(@NonNull Context context, @Nullable Uri uri) {
        boolean isDocument = false;
        // Below API 19 this reports false for any uri, including null.
        if (Build.VERSION.SDK_INT >= 19) {
            isDocument = DocumentsContract.isDocumentUri(context, uri);
        }
        return isDocument;
    }

    @Nullable
    public DocumentFile getParentFile() {
        return this.parent;
    }

    @Nullable
    public DocumentFile findFile(@NonNull String displayName) {
        // Scans children in listFiles order and returns the first exact, case-sensitive name
        // match, or null if none match. With children a, b, a, findFile("a") returns the first a.
        // equals is called on displayName, so a child whose name is null never matches.
        for (DocumentFile doc : listFiles()) {
            if (displayName.equals(doc.getName())) {
                return doc;
            }
        }
        return null;
    }
}
