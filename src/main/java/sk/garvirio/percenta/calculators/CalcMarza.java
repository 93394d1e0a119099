/*
 * Divides input 1, a currency amount, by the share left after subtracting input 2 percent, and
 * rounds the result to two places. A percent of 100 or more would divide by zero or give a
 * negative value, so that case stores 0, appends a warning and returns "-" instead of a number.
 * Otherwise the colored inputs and result are appended to the explanation, and the formatted
 * result is returned.
 */
package sk.garvirio.percenta.calculators;

import sk.garvirio.percenta.R;

public class CalcMarza extends Calculator {

    @Override
    public String getCalculatorName() {
        return getContext().getString(R.string.titleMarza);
    }

    @Override
    public String getInput1Caption() {
        return getContext().getString(R.string.marza_caption1);
    }

    @Override
    public String getInput1Unit() {
        return getContext().getString(R.string.currencyChar);
    }

    @Override
    public String getInput2Caption() {
        return getContext().getString(R.string.marza_caption2);
    }

    @Override
    public String getInput2Unit() {
        return getContext().getString(R.string.percentChar);
    }

    @Override
    public String getResultPrefix() {
        return getContext().getString(R.string.marza_result);
    }

    @Override
    public String getResultSuffix() {
        return getContext().getString(R.string.currencyChar);
    }

    CalcMarza(){
        setCalcKind(Enums.CalcKind.marza);
    }

    @Override
    public String calculateWithResult() {
        clearDetails();
        if (getInput2() >= 100) {
            setResult(0);
            getExplanation().append(getContext().getString(R.string.marza_warning));
            return "-";
        } else {
            // Example: 80 at 20 % gives 80 × 100 / 80 = 100. Here res is rounded before it is both
            // stored and displayed, unlike the division in CalcBezDPH.
            double res = round(getInput1() * 100 / (100 - getInput2()), 2);
            setResult(res);

            String param1 = changeStringColor(nfLong.format(getInput1()), Enums.DetailColor.YELLOW);
            String param2 = changeStringColor(nfLong.format(getInput2()), Enums.DetailColor.RED);
            String sres = changeStringColor(nf.format(res), Enums.DetailColor.BLUE);
            String mena = changeStringColor(getContext().getString(R.string.currencyChar), Enums.DetailColor.BLUE);
            String pattern = getContext().getString(R.string.detailyMarza);
            getExplanation().append(String.format(pattern, param1, param2, sres, mena));

            return nf.format(res);
        }
    }

    @Override
    public String prepareHistoryDescription(int color) {
        // Three %s placeholders separated by <br>. The percent unit gets the extra % for a %%
        // escape, and the currency suffix is tinted with the given color.
        return getInput1Caption() + " %s" + changeStringColor(getInput1Unit(), Enums.DetailColor.WHITE) + "<br>"
                + getInput2Caption() + " %s" + changeStringColor(getInput2Unit() + "%", Enums.DetailColor.WHITE) + "<br>"
                + getResultPrefix() + " %s" + changeStringColor(getResultSuffix(), color);
    }
}
