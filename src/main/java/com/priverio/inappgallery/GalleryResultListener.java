/*
 * Callbacks from BottomGalleryFragment: the whole current pick on each click, then one call when
 * the dialog closes.
 */
package com.priverio.inappgallery;

import java.util.List;

/** Told what the in-app gallery's user picked, and when the picking is over. */
public interface GalleryResultListener {
    void onImagesSelected(List<String> imagePaths);

    void selectionFinished();
}
