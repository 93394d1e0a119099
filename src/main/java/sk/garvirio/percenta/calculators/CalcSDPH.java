/*
 * Adds a percentage to an amount, the reverse of CalcBezDPH: input 1 is the amount in currency and
 * input 2 the rate in percent. The result is amount × (1 + rate / 100), rounded to two places.
 * Captions, units and the detailySDPH explanation pattern come from context string resources, so a
 * context must be set before any getter or calculation runs.
 */
package sk.garvirio.percenta.calculators;

import sk.garvirio.percenta.R;

public class CalcSDPH extends Calculator {

    @Override
    public String getCalculatorName() {
        return getContext().getString(R.string.titleSDPH);
    }

    @Override
    public String getInput1Caption() {
        return getContext().getString(R.string.sdph_caption1);
    }

    @Override
    public String getInput1Unit() {
        return getContext().getString(R.string.currencyChar);
    }

    @Override
    public String getInput2Caption() {
        return getContext().getString(R.string.sdph_caption2);
    }

    @Override
    public String getInput2Unit() {
        return getContext().getString(R.string.percentChar);
    }

    @Override
    public String getResultPrefix() {
        return getContext().getString(R.string.sdph_result);
    }

    @Override
    public String getResultSuffix() {
        return getContext().getString(R.string.currencyChar);
    }

    CalcSDPH(){
        setCalcKind(Enums.CalcKind.sDph);
    }

    @Override
    public String calculateWithResult() {
        clearDetails();
        // Example: 100 at 20 % gives 120, and CalcBezDPH applied to 120 at 20 % gives back 100.
        double res = round(getInput1() * (1 + getInput2() / 100), 2);
        setResult(res);

        String param1 = changeStringColor(nfLong.format(getInput1()), Enums.DetailColor.YELLOW);
        String param2 = changeStringColor(nfLong.format(getInput2()), Enums.DetailColor.RED);
        String sres = changeStringColor(nf.format(res), Enums.DetailColor.BLUE);
        String mena = changeStringColor(getContext().getString(R.string.currencyChar), Enums.DetailColor.BLUE);
        String pattern = getContext().getString(R.string.detailySDPH);
        getExplanation().append(String.format(pattern, param1, param2, sres, mena));

        return nf.format(res);
    }

    @Override
    public String prepareHistoryDescription(int color) {
        // Uses the same three-line format string as CalcBezDPH, so history rows of both kinds
        // share one layout.
        return getInput1Caption() + " %s" + changeStringColor(getInput1Unit(), Enums.DetailColor.WHITE) + "<br>"
                + getInput2Caption() + " %s" + changeStringColor(getInput2Unit() + "%", Enums.DetailColor.WHITE) + "<br>"
                + getResultPrefix() + " %s" + changeStringColor(getResultSuffix(), color);
    }
}
