/*
 * Lets a details screen receive its views' clicks through one method.
 */
package app.core;

import android.view.View;

/** A screen showing a card's details that handles clicks on its views. */
public interface CardDetailScreen {
    void onClick(View v);
}
