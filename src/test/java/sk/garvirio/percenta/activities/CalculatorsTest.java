/*
 * End-to-end checks of each calculator. Each test opens it from its menu button, types the values
 * on the keypad, then compares a one-line rendering of the screen and the details panel's text.
 * The last tests cover inputs a calculator rejects, which show a dash as the result and a warning
 * in the details, and a discount over 100 %, which is computed and warned about.
 */
package sk.garvirio.percenta.activities;

import static org.junit.Assert.assertEquals;
import static sk.garvirio.percenta.activities.AppDriver.enter;
import static sk.garvirio.percenta.activities.AppDriver.openCalculator;
import static sk.garvirio.percenta.activities.AppDriver.text;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.garvirio.percenta.R;
import sk.garvirio.percenta.data.TestDatabase;

/** Each calculator, opened from its menu button, with values typed on its keypad. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    @After
    public void closeDatabase() throws Exception {
        TestDatabase.close();
    }

    /** The title, each input's caption and unit, and the result with its prefix and suffix. */
    private static String screen(CalcActivity calc) {
        // The line starts with the action bar title, which names the calculator.
        StringBuilder s = new StringBuilder(calc.getSupportActionBar().getTitle());
        for (int input : new int[]{R.id.input1, R.id.input2, R.id.input3}) {
            // Calculators with two inputs have no input3 view, so an input that is not found is
            // skipped.
            if (calc.findViewById(input) != null) {
                s.append(" | ").append(text(calc, input, R.id.lblCaption)).append(" [")
                        .append(text(calc, input, R.id.txtValue)).append("] ")
                        .append(text(calc, input, R.id.lblUnit));
            }
        }
        // An empty caption, unit, prefix or suffix still gets its surrounding spaces, which is why
        // some expected lines contain double or trailing spaces, as in "Pôvodná hodnota [80]  |".
        return s.append(" | ").append(text(calc, R.id.lblResultPrefix)).append(' ')
                .append(text(calc, R.id.lblResult)).append(' ')
                .append(text(calc, R.id.lblResultSuffix)).toString();
    }

    /** Opens the details panel and reads it. */
    private static String details(CalcActivity calc) {
        // The click switches to the details panel before its label is read.
        calc.findViewById(R.id.btn_detail).performClick();
        return text(calc, R.id.lblDetaily);
    }

    /** Opens the calculator, enters the values and checks the screen and the details. */
    private static void check(int button, String[] values, String screen, String details) {
        CalcActivity calc = openCalculator(button).get();
        enter(calc, values);
        assertEquals(screen, screen(calc));
        assertEquals(details, details(calc));
    }

    /**
     * Lets the values go in as an array ahead of the two expected strings, since varargs must come
     * last.
     */
    private static String[] values(String... values) {
        return values;
    }

    @Test
    public void percenta() {
        // 200 × 15 / 100 = 30; there are two inputs, so no third field appears.
        check(R.id.btn_percenta, values("15", "200"),
                "Percentá z čísla | Koľko je [15] % | z čísla [200] ? | Výsledok: 30 ",
                "15% z čísla 200\n200 × 15 / 100 = 30");
    }

    @Test
    public void narast() {
        // 50 + 50 × 10 / 100 = 50 + 5 = 55.
        check(R.id.btn_narast, values("10", "50"),
                "Nárast o percentá | Zvýšiť o [10] % | číslo [50] ? | Po zvýšení: 55 ",
                "50 zvýšené o 10%\n50 + 50 × 10 / 100 = 55");
    }

    @Test
    public void zlava() {
        // 50 − 50 × 20 / 100 = 50 − 10 = 40, shown with the € unit.
        check(R.id.btn_zlava, values("20", "50"),
                "Zľava | Zľava [20] % | Pôvodná cena [50] € | Cena po zľave: 40 €",
                "50€ po zľave 20%\n50 − 50 × 20 / 100 = 40€");
    }

    @Test
    public void zmena() {
        // (100 − 80) / 80 × 100 = 20 / 80 × 100 = 25.
        check(R.id.btn_zmena, values("80", "100"),
                "Zmena v percentách | Pôvodná hodnota [80]  | Nová hodnota [100] ? | Zmena: 25 %",
                "Zmena z 80 na 100\n(100 − 80) / 80 × 100 = 25%");
    }

    @Test
    public void podiel() {
        // 30 / 120 = 0.25, which is 25 %.
        check(R.id.btn_podiel, values("30", "120"),
                "Podiel v percentách | Časť [30]  | z celku [120] ? | Podiel: 25 %",
                "Koľko percent je 30 z 120\n30 / 120 × 100 = 25%");
    }

    @Test
    public void umernost() {
        // 20 × 10 / 50 = 4.
        check(R.id.btn_umernost, values("50", "20", "10"),
                "Priama úmernosť | Hodnote [50]  | zodpovedá [20] % | Novej hodnote [10]  | zodpovedá 4 %",
                "Ak hodnote 50 zodpovedá 20%, koľko zodpovedá hodnote 10?\n20 × 10 / 50 = 4%");
    }

    @Test
    public void umernostNepriama() {
        // 4 × 6 / 3 = 8: the value halves from 4 to 3·... it falls by a quarter, and the answer
        // grows by the inverse ratio, 6 × 4/3.
        check(R.id.btn_nepriama_umernost, values("4", "6", "3"),
                "Nepriama úmernosť | Hodnote [4]  | zodpovedá [6]  | Novej hodnote [3]  | zodpovedá 8 ",
                "Ak hodnote 4 zodpovedá 6, hodnote 3 zodpovedá 8.\n"
                        + "Koľkokrát sa zväčší jedna hodnota, toľkokrát sa zmenší druhá, nie o rovnaké %.");
    }

    @Test
    public void marza() {
        // 80 × 100 / (100 − 20) = 8000 / 80 = 100.
        check(R.id.btn_marza, values("80", "20"),
                "Marža | Nákupná cena [80] € | Marža [20] % | Predajná cena: 100 €",
                "Predajná cena\n80 × 100 / (100 − 20) = 100€");
    }

    @Test
    public void sDph() {
        // 100 × 1.2 = 120.
        check(R.id.btn_sdph, values("100", "20"),
                "Cena s DPH | Cena bez DPH [100] € | Sadzba DPH [20] % | Cena s DPH: 120 €",
                "Cena s DPH\n100 × (1 + 20 / 100) = 120€");
    }

    @Test
    public void bezDph() {
        // 120 / 1.2 = 100.
        check(R.id.btn_bezdph, values("120", "20"),
                "Cena bez DPH | Cena s DPH [120] € | Sadzba DPH [20] % | Cena bez DPH: 100 €",
                "Cena bez DPH\n120 / (1 + 20 / 100) = 100€");
    }

    @Test
    public void zisk() {
        // 100 × 1.1 × 1.1 = 121; the details give the general formula rather than these numbers.
        check(R.id.btn_zisk, values("100", "10", "2"),
                "Zisk z úrokov | Vklad [100] € | Úrok za obdobie [10] % | Počet období [2]  | Na konci: 121 €",
                "Zložené úročenie\nNa konci každého obdobia sa k sume pripíše úrok a v ďalšom období sa úročí aj on:\n"
                        + "suma = vklad × (1 + úrok / 100)počet období");
    }

    @Test
    public void prirazka() {
        // 80 × 1.25 = 100.
        check(R.id.btn_prirazka, values("80", "25"),
                "Prirážka | Nákupná cena [80] € | Prirážka [25] % | Predajná cena: 100 €",
                "Predajná cena\n80 × (1 + 25 / 100) = 100€");
    }

    /** Opens the calculator, enters the values and gives its result and details. */
    private static String outcome(int button, String... values) {
        CalcActivity calc = openCalculator(button).get();
        enter(calc, values);
        // Result and details are joined by " | " so a test can split the result off.
        return text(calc, R.id.lblResult) + " | " + details(calc);
    }

    @Test
    public void invalidInputsShowDashAndTheirWarning() {
        // Each case would divide by zero, and for a 100 % margin by 100 − 100.
        assertEquals("- | Celok 0 nesmie byť nula.", outcome(R.id.btn_podiel, "5", "0"));
        assertEquals("- | Pôvodná hodnota 0 nesmie byť nula.", outcome(R.id.btn_zmena, "0", "5"));
        assertEquals("- | Marža musí byť menšia ako 100 %.", outcome(R.id.btn_marza, "80", "100"));
        assertEquals("- | Hodnota 0 nesmie byť nula.", outcome(R.id.btn_umernost, "0", "20", "10"));
    }

    @Test
    public void inverseProportionGuardsItsDivisor() {
        // A zero new value would be the divisor, so it is rejected.
        assertEquals("- | Nová hodnota 0 nesmie byť nula.", outcome(R.id.btn_nepriama_umernost, "4", "6", "0"));
        // A zero second value is accepted: 6 becomes 0, so 0 × 4 / 3 = 0.
        assertEquals("0", outcome(R.id.btn_nepriama_umernost, "4", "0", "3").split(" \\| ")[0]);
    }

    @Test
    public void discountAbove100PercentAppendsItsWarning() {
        // 50 − 50 × 120 / 100 = −10 is still shown, and the warning is appended as a third line of
        // the details.
        assertEquals("-10 | 50€ po zľave 120%\n50 − 50 × 120 / 100 = -10€\nZľava je vyššia ako 100 %, cena vychádza záporná.",
                outcome(R.id.btn_zlava, "120", "50"));
    }
}
