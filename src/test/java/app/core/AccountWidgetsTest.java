/*
 * Checks the app's custom list views and adapters inside a Robolectric activity. CheckableRow
 * reads its attributes and text key, LabeledMemoView fills its label and memo, and
 * SectionedAdapter flattens titled sections into one position space with headers and a
 * placeholder. It also covers ItemViewHolder forwarding clicks, StringListAdapter's display-only
 * rows, and the "input.list" navigation target. Every view is built against a NavigationActivity,
 * so each gets a themed context.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AccountWidgetsTest {

    /**
     * JUnit creates a new instance per test, so each test gets its own freshly set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();

    @Test
    public void checkableRowTakesItsTextFromTheTextKeyAndFlipsOnTap() {
        // The key's value is stored before the row is built, and the row must show it rather than
        // its GB_fallbackText.
        ConfigManager.getInstance().put("lang.test.row", "Paperless");
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.GB_textKey, "lang.test.row")
                .addAttribute(R.attr.GB_fallbackText, "Fallback")
                .addAttribute(R.attr.GB_checkedColor, "#FF000000")
                .build();
        CheckableRow row = new CheckableRow(activity, attrs);

        assertEquals("Paperless", ((TextView) row.findViewById(R.id.primary_text)).getText().toString());
        // A new row starts unchecked, and one click toggles it.
        assertFalse(row.isChecked());
        row.performClick();
        assertTrue(row.isChecked());
    }

    @Test
    public void labeledMemoViewShowsItsLabelAndMemo() {
        LabeledMemoView view = new LabeledMemoView(activity);
        view.setLabelViewText("Memo");
        view.setMemoViewText("rent");

        assertEquals("Memo", ((TextView) view.findViewById(R.id.memo_label)).getText().toString());
        assertEquals("rent", view.getMemoView().getText().toString());
    }

    @Test
    public void sectionHeadersHaveTheirOwnViewTypeAndAreNotSelectable() {
        // The flattened positions are: 0 the "Checking" header, 1 "a", 2 "b", 3 the "Savings"
        // header, 4 "c". So positions 0 and 3 are headers and positions 1, 2 and 4 are rows.
        SectionedAdapter adapter = new SectionedAdapter(activity);
        adapter.addSection("Checking", new ArrayAdapter<>(activity, R.layout.list_header, Arrays.asList("a", "b")));
        adapter.addSection("Savings", new ArrayAdapter<>(activity, R.layout.list_header, Arrays.asList("c")));

        assertEquals(SectionedAdapter.TYPE_SECTION_NULL, adapter.getItemViewType(0));
        assertNotEquals(SectionedAdapter.TYPE_SECTION_NULL, adapter.getItemViewType(1));
        // Android requires every view type an adapter reports to be below getViewTypeCount,
        // including the types of rows in later sections.
        assertTrue(adapter.getItemViewType(4) < adapter.getViewTypeCount());
        assertFalse(adapter.isEnabled(0));
        assertTrue(adapter.isEnabled(1));
        assertFalse(adapter.isEnabled(3));
    }

    @Test
    public void sectionHeadersShowTheirCaptionAndStringRowsStayRowsBesideThePlaceholder() {
        SectionedAdapter adapter = new SectionedAdapter(activity);
        adapter.addSection("Checking", new ArrayAdapter<>(activity, R.layout.list_header, Arrays.asList("a", "b")));
        adapter.setPlaceHolder("Nothing more");
        // With one section, positions are 0 for the header, 1 for "a" and 2 for "b", and the
        // placeholder follows at 3. showPlaceHolderOnly must not hide the string rows: position 2
        // still renders "b" and is not the no-items type.
        adapter.showPlaceHolderOnly();

        assertEquals("Checking", ((TextView) adapter.getView(0, null, null)).getText().toString());
        assertEquals("b", ((TextView) adapter.getView(2, null, null)).getText().toString());
        assertNotEquals(SectionedAdapter.TYPE_NO_ITEMS_TO_DISPLAY, adapter.getItemViewType(2));
        // The placeholder is inflated from a layout, and its text sits in the child with id
        // R.id.text.
        TextView placeholder = adapter.getView(3, null, null).findViewById(R.id.text);
        assertEquals("Nothing more", placeholder.getText().toString());
    }

    @Test
    public void itemClicksReachTheHandlerAsTheyCame() {
        final StringBuilder heard = new StringBuilder();
        // The handler records which click method ran. The drawable and load callbacks are empty
        // because only clicks are checked here.
        class Handler extends android.content.ContextWrapper implements ViewClickHandler {
            Handler() {
                super(activity);
            }

            public void onPrimaryClick(android.view.View view) {
                heard.append("primary ");
            }

            public void onSecondaryClick(android.view.View view) {
                heard.append("secondary ");
            }

            public void onDrawableLoaded(android.graphics.drawable.Drawable drawable) {
            }

            public void onPlaceholderSet(android.graphics.drawable.Drawable drawable) {
            }

            public void onLoadCleared() {
            }
        }
        android.widget.FrameLayout group = new android.widget.FrameLayout(activity);
        // The constructed holder is discarded, so findHolder must be able to retrieve it from the
        // group view it was given.
        new ItemViewHolder(new Handler(), group, new TextView(activity));
        ItemViewHolder.findHolder(group).onPrimaryClick(group);
        ItemViewHolder.findHolder(group).onSecondaryClick(group);
        // Each append leaves a trailing space, so the expected string also encodes the order:
        // primary first, then secondary.
        assertEquals("primary secondary ", heard.toString());
    }

    @Test
    public void stringListShowsEachStringAsADisplayOnlyRow() {
        // With two strings, index 1 is "Interest" and index 2 is past the end.
        StringListAdapter adapter = new StringListAdapter(activity, 0, Arrays.asList("Fee", "Interest"));

        android.view.View row = adapter.getView(1, null, null);
        assertEquals("Interest", ((TextView) row.findViewById(R.id.item_text)).getText().toString());
        // Rows are display only, so isEnabled is false even for a valid position.
        assertFalse(adapter.isEnabled(1));
        // Past the end the adapter reports -1, the value of Adapter.IGNORE_ITEM_VIEW_TYPE.
        assertEquals(-1, adapter.getItemViewType(2));
    }

    @Test
    public void inputListOpensByNavigationAndListsItsInput() {
        // Robolectric records started activities without launching them, so the test takes the
        // recorded intent and builds NavigationActivity2 from it itself.
        Navigator.navigate("input.list", activity, Arrays.asList("Posted", "Pending"));
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        NavigationActivity2 host = Robolectric.buildActivity(NavigationActivity2.class, intent).setup().get();

        android.widget.ListView list = host.findViewById(android.R.id.list);
        // The navigation argument reaches the hosted list with its order intact: two rows, with
        // "Pending" second.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Pending", list.getAdapter().getItem(1));
    }
}
