package app.core;

import java.util.List;

/** Receives the documents. */
public interface DocumentsCallback extends Callback<List<DocumentDownloadResult>> {
}
