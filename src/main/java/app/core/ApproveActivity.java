/*
 * Memoizes view lookups by id in a lazily created map, so repeated findCachedView calls skip
 * findViewById until clearViewCache empties it.
 */
package app.core;

import android.view.View;

import java.util.HashMap;

public final class ApproveActivity extends AccessibleActivity {

    private HashMap viewCache;

    public View findCachedView(int id) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = findViewById(id);
            // A null result is stored too, but a null read always retries the lookup.
            viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public void clearViewCache() {
        if(this.viewCache == null) return;
        viewCache.clear();
    }

}
