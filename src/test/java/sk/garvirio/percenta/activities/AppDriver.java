package sk.garvirio.percenta.activities;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sk.garvirio.percenta.R;

/** Drives the app's screens as a user would, for the tests. */
final class AppDriver {

    private AppDriver() { }

    static ActivityController<PercentaActivity> openMenu() {
        return Robolectric.buildActivity(PercentaActivity.class).setup();
    }

    static Intent nextStarted(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** Opens the calculator behind a menu button with the intent that the menu starts. */
    static ActivityController<CalcActivity> openCalculator(int menuButton) {
        PercentaActivity menu = openMenu().get();
        menu.findViewById(menuButton).performClick();
        return Robolectric.buildActivity(CalcActivity.class, nextStarted(menu)).setup();
    }

    /** Opens the menu's drawer, taps the entry and gives the intent that it started. */
    static Intent chooseInDrawer(PercentaActivity menu, int entry) {
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(entry).performClick();
        return nextStarted(menu);
    }

    /** A finger's tap on the view. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() - 1;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the value field of input1, input2 or input3. */
    static void tapInput(Activity screen, int input) {
        tap(screen.findViewById(input).findViewById(R.id.txtValue));
    }

    private static final int[] DIGITS = {R.id.btn_calc_0, R.id.btn_calc_1, R.id.btn_calc_2,
            R.id.btn_calc_3, R.id.btn_calc_4, R.id.btn_calc_5, R.id.btn_calc_6, R.id.btn_calc_7,
            R.id.btn_calc_8, R.id.btn_calc_9};

    /** Presses keypad buttons: digits, '.' the separator, '<' backspace, '>' next, 'C' clear all. */
    static void press(Activity screen, String keys) {
        for (char key : keys.toCharArray()) {
            int id;
            switch (key) {
                case '.': id = R.id.btn_calc_Sep; break;
                case '<': id = R.id.btn_backspace; break;
                case '>': id = R.id.btn_next; break;
                case 'C': id = R.id.btn_c; break;
                default: id = DIGITS[key - '0'];
            }
            screen.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps input1, then enters each value with the keypad, moving on with next. */
    static void enter(Activity screen, String... values) {
        tapInput(screen, R.id.input1);
        press(screen, String.join(">", values));
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of a child of input1, input2 or input3, such as its R.id.txtValue. */
    static String text(Activity screen, int input, int child) {
        return text(screen.findViewById(input), child);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
