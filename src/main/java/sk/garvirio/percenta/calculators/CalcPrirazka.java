/*
 * Adds a percentage to an amount: input 1 is the amount in currency and input 2 the percent. The
 * result is amount × (1 + percent / 100), rounded to two places. The formula matches CalcSDPH;
 * only the kind, captions and explanation pattern differ. calculateWithResult clears earlier
 * details, appends the colored explanation and returns the formatted result.
 */
package sk.garvirio.percenta.calculators;

import sk.garvirio.percenta.R;

public class CalcPrirazka extends Calculator {

    @Override
    public String getCalculatorName() {
        return getContext().getString(R.string.titlePrirazka);
    }

    @Override
    public String getInput1Caption() {
        return getContext().getString(R.string.prirazka_caption1);
    }

    @Override
    public String getInput1Unit() {
        return getContext().getString(R.string.currencyChar);
    }

    @Override
    public String getInput2Caption() {
        return getContext().getString(R.string.prirazka_caption2);
    }

    @Override
    public String getInput2Unit() {
        return getContext().getString(R.string.percentChar);
    }

    @Override
    public String getResultPrefix() {
        return getContext().getString(R.string.prirazka_result);
    }

    @Override
    public String getResultSuffix() {
        return getContext().getString(R.string.currencyChar);
    }

    CalcPrirazka(){
        setCalcKind(Enums.CalcKind.prirazka);
    }

    @Override
    public String calculateWithResult() {
        clearDetails();
        // Example: 50 with 30 % gives 50 × 1.3 = 65.
        double res = round(getInput1() * (1 + getInput2() / 100), 2);
        setResult(res);

        String param1 = changeStringColor(nfLong.format(getInput1()), Enums.DetailColor.YELLOW);
        String param2 = changeStringColor(nfLong.format(getInput2()), Enums.DetailColor.RED);
        String sres = changeStringColor(nf.format(res), Enums.DetailColor.BLUE);
        String euro = changeStringColor(getContext().getString(R.string.currencyChar), Enums.DetailColor.BLUE);
        String pattern = getContext().getString(R.string.detailyPrirazka);
        // Four arguments: amount, percent, result and the currency sign, with the last two tinted
        // blue so they match in the explanation.
        getExplanation().append(String.format(pattern, param1, param2, sres, euro));

        return nf.format(res);
    }

    @Override
    public String prepareHistoryDescription(int color) {
        // Three %s placeholders, one per line, with the currency suffix tinted by the given color.
        return getInput1Caption() + " %s" + changeStringColor(getInput1Unit(), Enums.DetailColor.WHITE) + "<br>"
                + getInput2Caption() + " %s" + changeStringColor(getInput2Unit() + "%", Enums.DetailColor.WHITE) + "<br>"
                + getResultPrefix() + " %s" + changeStringColor(getResultSuffix(), color);
    }
}
