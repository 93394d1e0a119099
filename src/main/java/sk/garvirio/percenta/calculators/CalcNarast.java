/*
 * Increases a base value by a percentage: input 1 is the percent and input 2 the base. The result
 * is base × (1 + percent / 100), rounded to two places and returned formatted. The explanation
 * pattern receives seven arguments that repeat the base and percent, so their order must match the
 * detailyNarast resource.
 */
package sk.garvirio.percenta.calculators;

import sk.garvirio.percenta.R;

public class CalcNarast extends Calculator {

    @Override
    public String getCalculatorName() {
        return getContext().getString(R.string.titleNarast);
    }

    @Override
    public String getInput1Caption() {
        return getContext().getString(R.string.narast_caption1);
    }

    @Override
    public String getInput1Unit() {
        return getContext().getString(R.string.percentChar);
    }

    @Override
    public String getInput2Caption() {
        return getContext().getString(R.string.narast_caption2);
    }

    @Override
    public String getInput2Unit() {
        return getContext().getString(R.string.questionMarkChar);
    }

    @Override
    public String getResultPrefix() {
        return getContext().getString(R.string.narast_result);
    }

    CalcNarast(){
        setCalcKind(Enums.CalcKind.narast);
    }

    @Override
    public String calculateWithResult() {
        clearDetails();
        // Example: a percent of 10 and a base of 200 give 200 × 1.1 = 220.
        double res = round(getInput2() * (1 + getInput1() / 100), 2);
        setResult(res);

        String param1 = changeStringColor(nfLong.format(getInput1()), Enums.DetailColor.YELLOW);
        String param2 = changeStringColor(nfLong.format(getInput2()), Enums.DetailColor.RED);
        String percent = changeStringColor("%", Enums.DetailColor.YELLOW);
        String sres = changeStringColor(nf.format(res), Enums.DetailColor.BLUE);
        String pattern = getContext().getString(R.string.detailyNarast);
        getExplanation().append(String.format(pattern,param2,param1,percent,param2,param2,param1,sres));

        return nf.format(res);
    }

    @Override
    public String prepareHistoryDescription(int color) {
        // Unlike the currency calculators, the result line ends with its %s and carries no suffix.
        // The percent unit on the first line gets the extra % that a format call turns back into
        // one.
        return getInput1Caption() + " %s" + changeStringColor(getInput1Unit() + "%", Enums.DetailColor.WHITE) + "<br>"
                + getInput2Caption() + " %s" + changeStringColor(getInput2Unit(), Enums.DetailColor.WHITE) + "<br>"
                + getResultPrefix() + " %s";
    }
}
