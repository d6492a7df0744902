/*
 * A package-private interface with one click handler for the views of a statements screen.
 */
package app.core;

import android.view.View;

/** A statements screen that handles the clicks on its views. */
interface StatementScreen {
    void onClick(View v);
}
