/*
 * Builds a grid from Navigator's registered TaskMenuItem targets, three per row, and pads the last
 * row with invisible placeholders. On open, expandMenu fades in the background and the items with
 * a staggered slide, tints the FAB and rotates it. The FAB and the back button both run
 * collapseMenu, which reverses these animations and finishes without a window transition when the
 * colour animation ends. FAB rotation is skipped while accessibility is enabled. Tapping a
 * navigable item tracks an analytics event when a tracker session exists, then runs the item's
 * action.
 */
package app.core;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu activity that shows the task menu items in a grid.
 */
public class TaskMenuActivity extends ScreenActivity {
    /**
     * Degrees the FAB turns on expand; collapse animates from its current rotation back to 0.
     */
    private static final float ROTATION_ANGLE = 45;
    /**
     * Item i is offset by (i + 1) * 15 from its resting translation, e.g. 15 for i = 0 and 90 for
     * i = 5. All items animate over the same 300 ms, so farther items travel faster, which gives
     * the cascade.
     */
    private static final float STAGGER_STEP = 15.0f;
    private static final long ANIMATION_DURATION = 300;
    /**
     * Items per row; also drives the row breaks and the padding loop below.
     */
    private final int columns = 3;
    private List<View> menuViews;
    private FloatingActionButton fab;
    private static final String EVENT_CODE = "0010";
    private static final String CATEGORY = "Navigation";
    /**
     * Looked up once when the activity is constructed; it may be null, which onItemClick checks.
     */
    private Tracker tracker = PluginRegistry.getInstance().get(Tracker.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_menu);

        // Setup Floating Action Button
        fab = findViewById(R.id.QR_CODE_BUTTON);
        fab.setOnClickListener(this::onFabClick);

        // Prepare grid layout
        ViewGroup rowContainer = findViewById(R.id.QR_CODE_BUTTON_LABEL);
        // The first row exists before the loop, so an empty item list still leaves one empty row.
        LinearLayout currentRow = addRow(rowContainer);

        // Prepare menu items
        menuViews = new ArrayList<>();
        int count = 0;
        for (TaskMenuItem menuItem : getMenuItems()) {
            View itemView = getLayoutInflater().inflate(R.layout.item_task_menu, currentRow, false);
            itemView.setOnClickListener((View v) -> this.onItemClick(menuItem, v));

            TextView label = itemView.findViewById(R.id.ACTIVITY_LOGIN);
            label.setText(menuItem.getLabel());

            ImageView icon = itemView.findViewById(R.id.ADVANCED_NETWORK_MESSAGE_TEXT);
            // getIdentifier returns 0 when no drawable has that name; a null name also gives 0.
            int defaultIcon = (menuItem.getIconName() != null) ? getResources().getIdentifier(menuItem.getIconName(), "drawable", getPackageName()) : 0;
            int activeIcon = (menuItem.getActiveIconName() != null) ? getResources().getIdentifier(menuItem.getActiveIconName(), "drawable", getPackageName()) : 0;

            if (menuItem.getIconName() != null && (menuItem.getIconName().startsWith("https://") || menuItem.getIconName().startsWith("http://"))) {
                ImageLoader.loadRemoteIcon(this, icon, menuItem, defaultIcon, activeIcon, R.color.ICON_SIZE, R.color.ICON_SIZE);
            } else {
                ImageLoader.loadLocalIcon(this, icon, defaultIcon, activeIcon, R.color.ICON_SIZE, R.color.ICON_SIZE);
            }

            // getMenuItems keeps only navigable items, so every item built here starts enabled.
            ImageLoader.setEnabledState(itemView, menuItem.isNavigable());
            // Items 0–2 fill the first row; at count 3, 6 and so on a new row is started before
            // the item is added.
            if (count % columns == 0 && count != 0) {
                currentRow = addRow(rowContainer);
            }

            currentRow.addView(itemView);
            menuViews.add(itemView);
            count++;
        }

        // Creation of invisible padding items to align the Row
        while (count % columns != 0) {
            View itemView = getLayoutInflater().inflate(R.layout.item_task_menu, currentRow, false);
            itemView.setVisibility(View.INVISIBLE);
            currentRow.addView(itemView);
            menuViews.add(itemView);
            count++;
        }

        // Apply animations
        expandMenu();
    }

    final void onFabClick(View view) {
        collapseMenu();
    }

    /**
     * Taps on non-navigable items are ignored, and the event is tracked only while the tracker has
     * a session.
     */
    private void onItemClick(TaskMenuItem menuItem, View view) {
        if (menuItem.isNavigable()) {
            AnalyticsEvent event = new AnalyticsEvent("Navigating from Task Menu", EVENT_CODE, CATEGORY);
            if (tracker != null && tracker.getSession() != null) {
                tracker.track(event);
            }

            menuItem.createAction(this).run();
        }
    }

    /**
     * Each new row is centred horizontally and appended after the existing rows.
     */
    private TableRow addRow(ViewGroup parent) {
        TableRow newRow = new TableRow(this);
        newRow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        newRow.setGravity(Gravity.CENTER_HORIZONTAL);
        parent.addView(newRow);
        return newRow;
    }

    private void expandMenu() {
        createColorAnimator(getResources().getColor(R.color.COLOR_ACCENT), getResources().getColor(R.color.COLOR_SURFACE)).start();
        if (!isAccessibilityEnabled()) {
            createRotationAnimator(0, ROTATION_ANGLE).start();
        }

        animateBackgroundAlpha(0, 0.9f);
        for (int i = 0; i < menuViews.size(); i++) {
            View itemView = menuViews.get(i);
            // The item ends where it already rests; only the start is pushed down by the stagger
            // offset.
            float startY = itemView.getTranslationY();
            float endY = startY;

            // Hidden first, so each item becomes visible only through its fade.
            itemView.setAlpha(0);
            animateItem(itemView, 0, 1, startY + (i + 1) * STAGGER_STEP, endY);
        }
    }

    private void collapseMenu() {
        // Disabling the FAB blocks a second collapse from starting. The finish is tied to the
        // colour animator's end, so the activity closes once the 300 ms animations, which all run
        // in parallel, complete.
        fab.setEnabled(false);
        ValueAnimator colorAnimator = createColorAnimator(getResources().getColor(R.color.COLOR_SURFACE), getResources().getColor(R.color.COLOR_ACCENT));
        colorAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finishSilently();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        colorAnimator.start();
        if (!isAccessibilityEnabled()) {
            // Starts from the current angle, so collapsing during an unfinished expand turns back
            // from wherever the FAB is.
            createRotationAnimator(fab.getRotation(), 0).start();
        }

        animateBackgroundAlpha(findViewById(R.id.ACTIVITY_QRCODE).getAlpha(), 0);
        for (int i = 0; i < menuViews.size(); i++) {
            View itemView = menuViews.get(i);
            float startY = itemView.getTranslationY();
            float endY = startY;

            // Listeners are removed and items disabled so that taps during the collapse cannot run
            // item actions.
            itemView.setOnClickListener(null);
            itemView.setEnabled(false);
            // Items fade from their current alpha while sliding down by the stagger offset,
            // mirroring the expand.
            animateItem(itemView, itemView.getAlpha(), 0, startY, endY + (i + 1) * STAGGER_STEP);
        }
    }

    @Override
    public void onBackPressed() {
        // Back animates the collapse instead of finishing at once.
        collapseMenu();
    }

    private ObjectAnimator createRotationAnimator(float start, float end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(fab, "rotation", start, end);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateInterpolator());
        return animator;
    }

    private ValueAnimator createColorAnimator(int from, int to) {
        // ofInt plus ArgbEvaluator blends each colour channel separately instead of interpolating
        // the packed int.
        ValueAnimator colorAnimator = ValueAnimator.ofInt(from, to);
        colorAnimator.setDuration(ANIMATION_DURATION);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.setInterpolator(new LinearInterpolator());
        colorAnimator.addUpdateListener(animator -> {
            Integer color = (Integer) animator.getAnimatedValue();
            fab.setBackgroundTintList(ColorStateList.valueOf(color));
        });

        return colorAnimator;
    }

    private void animateBackgroundAlpha(float start, float end) {
        ObjectAnimator backgroundAlpha = ObjectAnimator.ofFloat(findViewById(R.id.ACTIVITY_QRCODE), "alpha", start, end);
        backgroundAlpha.setInterpolator(new LinearInterpolator());
        backgroundAlpha.setDuration(ANIMATION_DURATION);
        backgroundAlpha.start();
    }

    /**
     * Alpha and translation start together with the same duration and interpolator, so they stay
     * in step.
     */
    private void animateItem(View itemView, float alphaStart, float alphaEnd, float translateStart, float translateEnd) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(itemView, "alpha", alphaStart, alphaEnd);
        alphaAnimator.setDuration(ANIMATION_DURATION);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(itemView, "translationY", translateStart, translateEnd);
        translateAnimator.setDuration(ANIMATION_DURATION);
        translateAnimator.setInterpolator(new AccelerateInterpolator());

        alphaAnimator.start();
        translateAnimator.start();
    }

    private void finishSilently() {
        finish();
        // Zero animation ids suppress the window transition after the collapse animation has
        // played.
        overridePendingTransition(0, 0); // Disable animation
    }

    private boolean isAccessibilityEnabled() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // True whenever the accessibility manager reports accessibility as enabled.
        return (accessibilityManager != null && accessibilityManager.isEnabled());
    }

    /**
     * Static, so the menu can be queried without an activity instance. keysFor returns a raw list
     * that is cast to TaskMenuItem; only items that are both enabled and navigable are kept, in
     * Navigator's order.
     */
    public static List<TaskMenuItem> getMenuItems() {
        Navigator navigator = Navigator.getInstance();
        List targets = navigator.keysFor(TaskMenuItem.class);
        List<TaskMenuItem> menuItems = new ArrayList<>();

        for (TaskMenuItem item : (List<TaskMenuItem>) targets) {
            if (item.isEnabled() && item.isNavigable()) {
                menuItems.add(item);
            }
        }

        return menuItems;
    }
}
