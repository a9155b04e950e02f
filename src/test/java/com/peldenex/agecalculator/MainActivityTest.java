/*
 * Drives the app's launcher activity under Robolectric as a user would, filling six date fields,
 * clicking the show button and comparing each text view with an exact string. Each test builds a
 * fresh activity with launch, fills it with show and reads results with text. The cases cover unit
 * conversions, month and day borrowing, leap days, ages past int range, bad input and the About
 * menu item.
 */
package com.peldenex.agecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds whichever activity the package manager reports as the launcher, from that same
     * intent; setup runs it through create, start and resume so its views exist before they are
     * filled.
     */
    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static void show(Activity activity, String birth, String current) {
        int[] fields = {R.id.bd, R.id.bm, R.id.by, R.id.cd, R.id.cm, R.id.cy};
        // Splitting on single spaces gives six values in the order day, month, year of birth, then
        // the current date. A double space yields an empty value, and fewer than six tokens would
        // throw.
        String[] values = (birth + " " + current).split(" ");
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        activity.findViewById(R.id.show).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherEntryShowsAgeInEveryUnit() throws Exception {
        Activity activity = launch();
        // For 15 May 1990 to 12 December 2026, 36 years 6 months reaches 15 November, and 15 days
        // left in November plus 12 gives 27 days. 13360 days times 24, 60 and 60 give the hour,
        // minute and second lines, and 13360 / 7 rounds to 1908.6 weeks.
        show(activity, "15 5 1990", "12 12 2026");
        assertEquals("36 Years 6 Months 27 Days", text(activity, R.id.out));
        assertEquals("13360 Days", text(activity, R.id.days));
        assertEquals("1908.6 Weeks", text(activity, R.id.week));
        assertEquals("438.9 Months", text(activity, R.id.month));
        assertEquals("320640 Hours", text(activity, R.id.hour));
        assertEquals("19238400 Minutes", text(activity, R.id.minute));
        assertEquals("1154304000 Seconds", text(activity, R.id.second));
    }

    @Test
    public void menuAboutItemOpensAboutScreen() throws Exception {
        Activity activity = launch();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_settings);
        assertEquals("About", item.getTitle().toString());
        activity.onOptionsItemSelected(item);

        // Selecting the item must have started an activity whose intent names about; building from
        // that intent checks that the about_text string is shown.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(about.class.getName(), started.getComponent().getClassName());
        Activity aboutScreen = Robolectric.buildActivity(about.class, started).setup().get();
        ArrayList<View> found = new ArrayList<>();
        aboutScreen.getWindow().getDecorView().findViewsWithText(
                found, aboutScreen.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }

    @Test
    public void birthInCurrentMonthIsCountedWithoutTheWalk() throws Exception {
        Activity activity = launch();
        show(activity, "1 12 2026", "12 12 2026");
        // 1 to 12 December is 11 days, and 11 / 7 is about 1.57, shown as 1.6 weeks.
        assertEquals("0 Years 0 Months 11 Days", text(activity, R.id.out));
        assertEquals("11 Days", text(activity, R.id.days));
        assertEquals("1.6 Weeks", text(activity, R.id.week));
        assertEquals("264 Hours", text(activity, R.id.hour));
    }

    @Test
    public void leapDaysAreCountedOnce() throws Exception {
        Activity activity = launch();
        // February 2024 has 29 days, so 10 February to 5 March is 19 plus 5 days; the 2000 to 2001
        // span starts after 29 February 2000, so it holds no leap day.
        show(activity, "10 2 2024", "5 3 2024");
        assertEquals("0 Years 0 Months 24 Days", text(activity, R.id.out));
        assertEquals("24 Days", text(activity, R.id.days));
        show(activity, "29 2 2000", "1 3 2024");
        assertEquals("8767 Days", text(activity, R.id.days));
        show(activity, "1 3 2000", "1 3 2001");
        assertEquals("365 Days", text(activity, R.id.days));
    }

    @Test
    public void secondsOfALongAgeDoNotOverflow() throws Exception {
        Activity activity = launch();
        show(activity, "1 1 1950", "12 12 2026");
        // 28104 days times 86400 is 2428185600, above Integer.MAX_VALUE, so this text only matches
        // if seconds are computed in a wider type than int.
        assertEquals("2428185600 Seconds", text(activity, R.id.second));
    }

    @Test
    public void birthAfterCurrentDateShowsErrorAndClearsResults() throws Exception {
        Activity activity = launch();
        show(activity, "15 5 1990", "12 12 2026");
        // The earlier valid run fills every result view, so the empty checks prove that bad input
        // clears old results.
        show(activity, "13 12 2026", "12 12 2026");
        assertEquals("Date of Birth Can't Be Greater Than Current Date", text(activity, R.id.out));
        for (int id : new int[] {R.id.days, R.id.week, R.id.month, R.id.hour, R.id.minute, R.id.second}) {
            assertEquals("", text(activity, id));
        }
    }

    @Test
    public void emptyFieldOrMonthPastDecemberShowsMessage() throws Exception {
        Activity activity = launch();
        // The double space leaves the birth month field empty.
        show(activity, "15  1990", "12 12 2026");
        assertEquals("Please Enter Valid Dates", text(activity, R.id.out));
        show(activity, "15 13 1990", "12 12 2026");
        assertEquals("Please Enter Valid Dates", text(activity, R.id.out));
    }

    @Test
    public void monthAndDayBorrowsAndDecemberBirth() throws Exception {
        Activity activity = launch();
        // 20 October to 20 February is 4 months, and February 2001 has 28 days, so 8 plus 5 gives
        // 13 days.
        show(activity, "20 10 2000", "5 3 2001");
        assertEquals("0 Years 4 Months 13 Days", text(activity, R.id.out));
        assertEquals("136 Days", text(activity, R.id.days));
        // The day borrow takes December's 31 days, giving 26 plus 3 = 29, and the month borrow
        // crosses into the previous year.
        show(activity, "5 1 2020", "3 1 2026");
        assertEquals("5 Years 11 Months 29 Days", text(activity, R.id.out));
        assertEquals("2190 Days", text(activity, R.id.days));
        // Up to 25 November 2026 is 26 years 11 months, and November's 30 days give 5 plus 12 = 17
        // days.
        show(activity, "25 12 1999", "12 12 2026");
        assertEquals("26 Years 11 Months 17 Days", text(activity, R.id.out));
        assertEquals("9849 Days", text(activity, R.id.days));
    }
}
