/*
 * Package-private host that toggles its own visibility and places a view into a given container.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

interface ViewContainerHost {
    void setVisibility(final int visibility);

    void attachView(final ViewGroup mainContainer, final View next);
}
