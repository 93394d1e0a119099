package sk.garvirio.percenta;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Knižnica pomocných metód na prácu s parsovaním čísel
 */

public class SupportMath {

    /**
     * There is one shared instance, and DecimalFormat is not synchronized, so it must not be used
     * from several threads at once.
     */
    public static NumberFormat nf;

    public static boolean isNumeric(String str) {
        try {
            // Only a leading number has to parse, and any characters after it do not cause a
            // failure.
            nf.parse(str).doubleValue();
        } catch (NumberFormatException | ParseException nfe) {
            return false;
        }
        return true;
    }

    static {
        // The pattern shapes only output. Parsing accepts any number of digits with the default
        // locale's separator, fixed when the class loads.
        nf = new DecimalFormat("##.##");
    }

    /**
     * Vráti desatinné číslo z textového vstupu
     * @param str Textový vstup
     * @return Desatinné číslo z textového vstupu
     */

    static double getNumber(String str) {
        double d = 0;
        try {
            d = nf.parse(str).doubleValue();
        } catch (NumberFormatException | ParseException nfe) {

        }
        return d;
    }

    /**
     * Vráti celočíselnú hodnotu z textového vstupu
     * @param str Textový vstup
     * @return Celé číslo z textového vstupu
     */
    static int getIntNumber(String str) {
        try {
            return nf.parse(str).intValue();
        } catch (NumberFormatException | ParseException nfe) {

        }
        return 0;
    }

}
