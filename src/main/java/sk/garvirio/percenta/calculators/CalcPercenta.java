/*
 * Takes a percentage of a value: input 1 is the percent and input 2 the base, and the result is
 * base × percent / 100, rounded to two places. calculateWithResult clears earlier details, stores
 * the result, appends a colored explanation filled from the detailyPercenta pattern and returns
 * the formatted number.
 */
package sk.garvirio.percenta.calculators;

import sk.garvirio.percenta.R;

public class CalcPercenta extends Calculator {

    @Override
    public String getCalculatorName() {
            return getContext().getString(R.string.titlePercenta);
    }
    @Override
    public String getInput1Caption() {
        return getContext().getString(R.string.percenta_caption1);
    }

    @Override
    public String getInput1Unit() {
        return getContext().getString(R.string.percentChar);
    }

    @Override
    public String getInput2Caption() {
        return getContext().getString(R.string.percenta_caption2);
    }

    @Override
    public String getInput2Unit() {
        return getContext().getString(R.string.questionMarkChar);
    }

    @Override
    public String getResultPrefix() {
        return getContext().getString(R.string.percenta_result);
    }

    CalcPercenta(){
        setCalcKind(Enums.CalcKind.percenta);
    }

    @Override
    public String calculateWithResult() {
        clearDetails();
        // Example: a percent of 15 and a base of 80 give 80 × 0.15 = 12.
        double res = round(getInput2() * (getInput1() / 100), 2);
        setResult(res);

        String param1 = changeStringColor(nfLong.format(getInput1()), Enums.DetailColor.YELLOW);
        String param2 = changeStringColor(nfLong.format(getInput2()), Enums.DetailColor.RED);
        String percent = changeStringColor("%", Enums.DetailColor.YELLOW);
        String sres = changeStringColor(nf.format(res), Enums.DetailColor.BLUE);
        String pattern = getContext().getString(R.string.detailyPercenta);
        // The six arguments repeat the base and percent, so their order must follow the
        // placeholders in the detailyPercenta resource.
        getExplanation().append(String.format(pattern,param1,percent,param2,param2,param1,sres));

        return nf.format(res);
    }

    @Override
    public String prepareHistoryDescription(int color) {
        // Three %s placeholders, one per line, and no suffix after the result.
        return getInput1Caption() + " %s" + changeStringColor(getInput1Unit() + "%", Enums.DetailColor.WHITE) + "<br>"
                + getInput2Caption() + " %s" + changeStringColor(getInput2Unit(), Enums.DetailColor.WHITE) + "<br>"
                + getResultPrefix() + " %s";
    }
}
