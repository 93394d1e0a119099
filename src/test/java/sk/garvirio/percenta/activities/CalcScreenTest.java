/*
 * Robolectric tests of the calculator screen. They open calculators through the menu with
 * AppDriver, type on the app's own keypad, and read the inputs, the result and the details panel
 * back as text.
 */
package sk.garvirio.percenta.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sk.garvirio.percenta.activities.AppDriver.enter;
import static sk.garvirio.percenta.activities.AppDriver.openCalculator;
import static sk.garvirio.percenta.activities.AppDriver.press;
import static sk.garvirio.percenta.activities.AppDriver.tapInput;
import static sk.garvirio.percenta.activities.AppDriver.text;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ViewSwitcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormatSymbols;

import sk.garvirio.percenta.R;
import sk.garvirio.percenta.data.TestDatabase;

/** The calculator screen's keypad, clear buttons and details panel. */
@RunWith(RobolectricTestRunner.class)
public class CalcScreenTest {

    /**
     * The inputs show the default locale's decimal separator, so expected text is built with it.
     */
    private static final String SEP = "" + DecimalFormatSymbols.getInstance().getDecimalSeparator();

    /**
     * Runs after each test to close the database the screens opened.
     */
    @After
    public void closeDatabase() throws Exception {
        TestDatabase.close();
    }

    private static String value(CalcActivity calc, int input) {
        return text(calc, input, R.id.txtValue);
    }

    @Test
    public void keypadTypesIntoTheTappedInputAndNextCyclesThem() {
        // The compound interest calculator has three inputs, so next can cycle through all of
        // them.
        CalcActivity calc = openCalculator(R.id.btn_zisk).get();
        tapInput(calc, R.id.input1);
        // Tapping an input must not raise the system soft keyboard; typing goes through the
        // on-screen keypad.
        InputMethodManager keyboard = (InputMethodManager) calc.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // 1005 and backspace leave 100 in input1, then next moves on for 10 and 2; 100 × 1.1 × 1.1
        // = 121.
        press(calc, "1005<>10>2");
        assertEquals("100", value(calc, R.id.input1));
        assertEquals("10", value(calc, R.id.input2));
        assertEquals("2", value(calc, R.id.input3));
        assertEquals("121", text(calc, R.id.lblResult));

        // Next from the last input wraps around to input1.
        press(calc, ">");
        assertTrue(calc.findViewById(R.id.input1).hasFocus());
        press(calc, ">>");
        assertTrue(calc.findViewById(R.id.input3).hasFocus());
        // An input's own clear button empties only that input and blanks the result; the other
        // inputs keep their values.
        calc.findViewById(R.id.input3).findViewById(R.id.btnClear).performClick();
        assertEquals("", value(calc, R.id.input3));
        assertEquals("", text(calc, R.id.lblResult));
        assertEquals("10", value(calc, R.id.input2));

        // C empties every input and the result and puts focus back on input1.
        press(calc, "C");
        assertEquals("", value(calc, R.id.input1) + value(calc, R.id.input2) + text(calc, R.id.lblResult));
        assertTrue(calc.findViewById(R.id.input1).hasFocus());
    }

    @Test
    public void separatorOnceWithLeadingZeroBackspaceAtStartAndBlankResult() {
        CalcActivity calc = openCalculator(R.id.btn_percenta).get();
        tapInput(calc, R.id.input1);
        // Backspace in an empty field leaves it empty.
        press(calc, "<");
        assertEquals("", value(calc, R.id.input1));
        // A separator typed first gets a leading zero, and a second separator in the same number
        // is ignored.
        press(calc, ".5.");
        assertEquals("0" + SEP + "5", value(calc, R.id.input1));
        // The result stays blank while input2 is empty.
        assertEquals("", text(calc, R.id.lblResult));
        press(calc, ">200");
        // 0.5 % of 200 is 1.
        assertEquals("1", text(calc, R.id.lblResult));
    }

    @Test
    public void detailsButtonShowsTheExplanationAndEditingSwitchesBack() {
        CalcActivity calc = openCalculator(R.id.btn_percenta).get();
        enter(calc, "15", "200");
        ViewSwitcher switcher = calc.findViewById(R.id.viewswitcher);
        ImageButton details = calc.findViewById(R.id.btn_detail);

        // The details button switches to the panel's second child and swaps in the pressed icon.
        details.performClick();
        assertEquals(1, switcher.getDisplayedChild());
        assertEquals("15% z čísla 200\n200 × 15 / 100 = 30", text(calc, R.id.lblDetaily));
        assertEquals(R.drawable.ic_detaily_pressed, shadowOf(details.getDrawable()).getCreatedFromResId());

        // Tapping an input to edit switches back to the first child and the plain icon.
        tapInput(calc, R.id.input1);
        assertEquals(0, switcher.getDisplayedChild());
        assertEquals(R.drawable.ic_detaily, shadowOf(details.getDrawable()).getCreatedFromResId());
    }
}
