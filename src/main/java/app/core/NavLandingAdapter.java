/*
 * Shows landings as one-line rows. The titles are copied into the ArrayAdapter's own string list,
 * while the landings themselves are kept so that a row position maps back to its landing.
 */
package app.core;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** Lists landings by their titles. */
public class NavLandingAdapter extends ArrayAdapter<String> {
    private final List<MBankNavLanding> landings;

    public NavLandingAdapter(Context context, List<MBankNavLanding> landings) {
        super(context, android.R.layout.simple_list_item_1, titles(landings));
        this.landings = landings;
    }

    private static List<String> titles(List<MBankNavLanding> landings) {
        List<String> titles = new ArrayList<>();
        for (MBankNavLanding landing : landings) {
            titles.add(landing.getTitle());
        }
        return titles;
    }

    /**
     * This works because titles were added in landing order; an out-of-range position throws.
     */
    public MBankNavLanding getLanding(int position) {
        return landings.get(position);
    }
}
