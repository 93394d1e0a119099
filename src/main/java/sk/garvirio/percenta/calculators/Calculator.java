/*
 * Holds the shared state of one calculation: three numeric inputs, the result, an HTML explanation
 * buffer, and the history color, date and id. Subclasses override the caption getters,
 * calculateWithResult and prepareHistoryDescription. calculateWithResult clears and refills the
 * explanation, which getDetails then turns into styled text, and historyDescription fills the
 * subclass's %s template with colored inputs and result. The Android Context must be set before
 * any getter that reads string resources.
 */
package sk.garvirio.percenta.calculators;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import sk.garvirio.percenta.R;

public class Calculator implements Serializable {

    private Context context;

    private Date historyDate;
    private int historyColor;

    private int id;
    private Enums.CalcKind calcKind;

    private double input1 = 0;
    private double input2 = 0;
    private double input3 = 0;

    private double result;

    private StringBuilder explanation;

    /**
     * nf shows at most two decimals and nfLong up to eleven, with no forced zeros (5.0 prints as
     * 5). nf formats results and history values, and nfLong formats the inputs shown in
     * explanations.
     */
    protected NumberFormat nf = new DecimalFormat("##.##");
    protected NumberFormat nfLong = new DecimalFormat("##.###########");


    public Calculator() { }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public Enums.CalcKind getCalcKind() {
        return calcKind;
    }

    public void setCalcKind(Enums.CalcKind calcKind) {
        this.calcKind = calcKind;
    }


    public double getInput1() {
        return input1;
    }

    public void setInput1(double input1) {
        this.input1 = input1;
    }

    public double getInput2() {
        return input2;
    }

    public void setInput2(double input2) {
        this.input2 = input2;
    }

    public double getInput3() {
        return input3;
    }

    public void setInput3(double input3) {
        this.input3 = input3;
    }


    /**
     * True when any input is non-zero; all three at zero means there is nothing to save.
     */
    public boolean canBeSaved() {
        return (getInput1() != 0 || getInput2() != 0 || getInput3() != 0);
    }


    public double getResult() {
        return result;
    }

    public void setResult(double n) { result = n; }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public int getHistoryColor() {
        return historyColor;
    }

    public void setHistoryColor(int color) {
        this.historyColor = color;
    }

    public Date getHistoryDate() {
        return historyDate;
    }

    public void setHistoryDate(Date date) {
        this.historyDate = date;
    }


    /**
     * Creates the buffer lazily, so subclasses can append without a null check.
     */
    public StringBuilder getExplanation() {
        if (explanation == null) { explanation = new StringBuilder(); }
        return explanation;
    }

    /**
     * Reads the field directly, so getExplanation or calculateWithResult must have run first to
     * create the buffer.
     */
    public Spanned getDetails() {
        return Html.fromHtml(explanation.toString());
    }


    public String calculateWithResult() {
        return nf.format(0);
    }

    /**
     * The template from prepareHistoryDescription has four %s slots for kinds that supportsInput3
     * accepts and three for the rest. Inputs are white, and the result takes the given color id.
     */
    public Spanned historyDescription(int color) {
        String s = prepareHistoryDescription(color);
        Spanned ret = null;

        if (supportsInput3(this.getCalcKind())) {
            ret = Html.fromHtml(String.format(s, changeStringColor(nf.format(getInput1()), R.color.white),
                    changeStringColor(nf.format(getInput2()), R.color.white),
                    changeStringColor(nf.format(getInput3()), R.color.white),
                    changeStringColor(nf.format(getResult()), color)));
        } else {
            ret = Html.fromHtml(String.format(s, changeStringColor(nf.format(getInput1()), R.color.white),
                    changeStringColor(nf.format(getInput2()), R.color.white),
                    changeStringColor(nf.format(getResult()), color)));
        }

        return ret;
    }


    public String getCalculatorName() { return ""; }

    public String getInput1Caption() { return ""; }
    public String getInput1Unit() { return ""; }
    public String getInput2Caption() { return ""; }
    public String getInput2Unit() { return ""; }
    public String getInput3Caption() { return ""; }
    public String getInput3Unit() { return ""; }
    public String getResultPrefix() { return ""; }
    public String getResultSuffix() { return ""; }


    protected String prepareHistoryDescription(int color) {
        return "";
    }

    public void clearDetails() {
        getExplanation().setLength(0);
    }

    public static boolean supportsInput3(Enums.CalcKind kind) {
        return kind == Enums.CalcKind.umernost || kind == Enums.CalcKind.umernostNepriama || kind == Enums.CalcKind.zisk;
    }

    /**
     * Scales, rounds half up to a whole number and scales back: round(1.236, 2) gives 123.6, then
     * 124, then 1.24.
     */
    public double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    /**
     * Embeds the enum's hex string, which DetailColor.toString returns, in an HTML font tag.
     */
    public String changeStringColor(String text, Enums.DetailColor colorName) {
        return String.format("<font color=%s>%s</font>", colorName.toString(), text);
    }

    /**
     * Maps a color resource id to a fixed hex value for history text; any other id returns the
     * text with no tag.
     */
    protected static String changeStringColor(String text, int colorId) {
        String result = text;
        switch (colorId) {
            case R.color.white:
                result = "<font color=#FFFFFF>" + text + "</font>";
                break;
            case R.color.historyBlue:
                result = "<font color=#0095d9>" + text + "</font>";
                break;
            case R.color.historyGreen:
                result = "<font color=#3fab17>" + text + "</font>";
                break;
            case R.color.historyPurple:
                result = "<font color=#f8526a>" + text + "</font>";
                break;
            case R.color.historyOrange:
                result = "<font color=#f7b753>" + text + "</font>";
                break;
            default:
                break;
        }
        return result;
    }

}
