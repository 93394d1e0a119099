/*
 * Tests that leaving a calculator saves its values to the history database, and that the history
 * screen lists and deletes those rows. Stored rows are read straight from the test database and
 * written as "calcType: value1, value2, value3 = result; ", so one string shows what was stored
 * and in what order. A calculator with two inputs stores 0.0 as its third value.
 */
package sk.garvirio.percenta.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sk.garvirio.percenta.activities.AppDriver.chooseInDrawer;
import static sk.garvirio.percenta.activities.AppDriver.enter;
import static sk.garvirio.percenta.activities.AppDriver.openCalculator;
import static sk.garvirio.percenta.activities.AppDriver.openMenu;
import static sk.garvirio.percenta.activities.AppDriver.press;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import sk.garvirio.percenta.R;
import sk.garvirio.percenta.data.HistoryItem;
import sk.garvirio.percenta.data.TestDatabase;

/** Saving calculations to the history, listing them and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @After
    public void closeDatabase() throws Exception {
        TestDatabase.close();
    }

    /** Enters the values into the calculator behind the menu button and leaves it by back. */
    private static void calculateAndGoBack(int button, String... values) {
        ActivityController<CalcActivity> calc = openCalculator(button);
        enter(calc.get(), values);
        // Back is pressed first, then the controller runs the rest of the lifecycle so the screen
        // is torn down as a real back would.
        calc.get().onBackPressed();
        calc.pause().stop().destroy();
    }

    private static String saved() throws Exception {
        StringBuilder s = new StringBuilder();
        for (HistoryItem item : TestDatabase.rows()) {
            s.append(item.calcType).append(": ").append(item.value1).append(", ").append(item.value2)
                    .append(", ").append(item.value3).append(" = ").append(item.result).append("; ");
        }
        return s.toString();
    }

    @Test
    public void leavingByBackSavesTheCalculation() throws Exception {
        calculateAndGoBack(R.id.btn_percenta, "15", "200");
        // The percentage calculator is stored with kind number 1.
        assertEquals("1: 15.0, 200.0, 0.0 = 30.0; ", saved());
    }

    @Test
    public void leavingByUpOrPauseSavesOnce() throws Exception {
        ActivityController<CalcActivity> up = openCalculator(R.id.btn_zisk);
        enter(up.get(), "100", "10", "2");
        // Up saves the calculation, and the pause, stop and destroy that follow must not add a
        // second row.
        up.get().onSupportNavigateUp();
        up.pause().stop().destroy();
        ActivityController<CalcActivity> paused = openCalculator(R.id.btn_sdph);
        enter(paused.get(), "100", "20");
        // This screen is only paused and stopped, which also saves it.
        paused.pause().stop();
        // Kind 11 is the compound interest calculator and kind 9 the price with VAT, listed in the
        // order they were saved.
        assertEquals("11: 100.0, 10.0, 2.0 = 121.0; 9: 100.0, 20.0, 0.0 = 120.0; ", saved());
    }

    @Test
    public void clearSavesAndAnAllZeroCalculationIsNotSaved() throws Exception {
        ActivityController<CalcActivity> calc = openCalculator(R.id.btn_marza);
        enter(calc.get(), "80", "20");
        // C saves the current calculation before clearing the inputs.
        press(calc.get(), "C");
        assertEquals("7: 80.0, 20.0, 0.0 = 100.0; ", saved());
        // With both inputs zero there is nothing to save, so stopping adds no row.
        enter(calc.get(), "0", "0");
        calc.pause().stop();
        assertEquals("7: 80.0, 20.0, 0.0 = 100.0; ", saved());
    }

    /** Opens the history from the menu's drawer and waits until it lists the saved rows. */
    private static RecyclerView openHistory() throws Exception {
        PercentaActivity menu = openMenu().get();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                chooseInDrawer(menu, R.id.nav_history)).setup().get();
        RecyclerView list = history.findViewById(R.id.lstCalculations);
        // The list fills from the database's live query on another thread, so the test waits until
        // both the adapter and the laid-out children match the stored row count.
        int rows = TestDatabase.rows().size();
        TestDatabase.waitUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    private static String row(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        int bar = ((ColorDrawable) row.findViewById(R.id.tvHistoryColor).getBackground()).getColor();
        int icon = shadowOf(((ImageView) row.findViewById(R.id.imgHistoryImage)).getDrawable()).getCreatedFromResId();
        // The color bar is printed as six hex digits; the mask drops the alpha byte.
        return String.format("#%06x ", bar & 0xffffff)
                + list.getResources().getResourceEntryName(icon) + " "
                + ((TextView) row.findViewById(R.id.lblHistoryResult)).getText();
    }

    @Test
    public void historyListsSavedCalculationsNewestFirst() throws Exception {
        calculateAndGoBack(R.id.btn_percenta, "15", "200");
        calculateAndGoBack(R.id.btn_zlava, "20", "50");
        RecyclerView list = openHistory();
        // The discount was saved last, so it is listed first.
        assertEquals("#3fab17 ic_zlava Zľava 20%\nPôvodná cena 50€\nCena po zľave: 40€", row(list, 0));
        assertEquals("#f7b753 ic_percenta Koľko je 15%\nz čísla 200?\nVýsledok: 30", row(list, 1));
        // The date label must be shown in upper case and not be empty.
        String date = ((TextView) list.getChildAt(0).findViewById(R.id.lblHistoryDate)).getText().toString();
        assertEquals(date.toUpperCase(), date);
        assertEquals(false, date.isEmpty());
    }

    @Test
    public void longPressDeletesTheRow() throws Exception {
        calculateAndGoBack(R.id.btn_percenta, "15", "200");
        calculateAndGoBack(R.id.btn_zlava, "20", "50");
        RecyclerView list = openHistory();
        // Long-pressing the first row deletes the discount calculation.
        list.getChildAt(0).performLongClick();
        TestDatabase.waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("1: 15.0, 200.0, 0.0 = 30.0; ", saved());
        // The remaining row moved to position 0 and now has that position's bar color, so the
        // color follows the row's place in the list, not its kind.
        assertEquals("#3fab17 ic_percenta Koľko je 15%\nz čísla 200?\nVýsledok: 30", row(list, 0));
    }
}
