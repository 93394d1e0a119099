/*
 * Removes a percentage from a gross amount: input 1 is the amount in currency, input 2 the rate in
 * percent. calculateWithResult divides the amount by one plus the rate over 100 and stores the
 * result rounded to two places. It then appends a colored explanation and returns the formatted
 * value. Captions and units come from the context's string resources, so a context must be set
 * first.
 */
package sk.garvirio.percenta.calculators;

import sk.garvirio.percenta.R;

public class CalcBezDPH extends Calculator {

    @Override
    public String getCalculatorName() {
        return getContext().getString(R.string.titleBezDPH);
    }

    @Override
    public String getInput1Caption() {
        return getContext().getString(R.string.bezdph_caption1);
    }

    @Override
    public String getInput1Unit() {
        return getContext().getString(R.string.currencyChar);
    }

    @Override
    public String getInput2Caption() {
        return getContext().getString(R.string.bezdph_caption2);
    }

    @Override
    public String getInput2Unit() {
        return getContext().getString(R.string.percentChar);
    }

    @Override
    public String getResultPrefix() {
        return getContext().getString(R.string.bezdph_result);
    }

    @Override
    public String getResultSuffix() {
        return getContext().getString(R.string.currencyChar);
    }

    CalcBezDPH(){
        setCalcKind(Enums.CalcKind.bezDph);
    }

    @Override
    public String calculateWithResult() {
        clearDetails();
        // Example: 120 at 20 % gives 120 / 1.2 = 100. The explanation and the return value format
        // the unrounded res with nf, while the stored result is rounded.
        double res = getInput1() / (1 + getInput2() / 100);
        setResult(round(res,2));

        String param1 = changeStringColor(nfLong.format(getInput1()), Enums.DetailColor.YELLOW);
        String param2 = changeStringColor(nfLong.format(getInput2()), Enums.DetailColor.RED);
        String sres = changeStringColor(nf.format(res), Enums.DetailColor.BLUE);
        String mena = changeStringColor(getContext().getString(R.string.currencyChar), Enums.DetailColor.BLUE);
        String pattern = getContext().getString(R.string.detailyBezDPH);
        getExplanation().append(String.format(pattern, param1, param2, sres, mena));

        return nf.format(res);
    }

    @Override
    public String prepareHistoryDescription(int color) {
        // Builds an HTML format string with one %s placeholder per line. The extra % after the
        // percent unit forms a %% pair when that unit is itself %, which a format call prints as a
        // single %.
        return getInput1Caption() + " %s" + changeStringColor(getInput1Unit(), Enums.DetailColor.WHITE) + "<br>"
               + getInput2Caption() + " %s" + changeStringColor(getInput2Unit() + "%", Enums.DetailColor.WHITE) + "<br>"
               + getResultPrefix() + " %s" + changeStringColor(getResultSuffix(), color);
    }
}
