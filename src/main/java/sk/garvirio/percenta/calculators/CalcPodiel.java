/*
 * Gives input 1 as a percentage of input 2: the result is input1 / input2 × 100, rounded to two
 * places, with a percent sign as the result suffix. A zero input 2 is caught before dividing; that
 * case stores 0, appends a warning showing the zero and returns "-" instead of a number.
 */
package sk.garvirio.percenta.calculators;

import sk.garvirio.percenta.R;

public class CalcPodiel extends Calculator {

    @Override
    public String getCalculatorName() {
        return getContext().getString(R.string.titlePodiel);
    }

    @Override
    public String getInput1Caption() {
        return getContext().getString(R.string.podiel_caption1);
    }

    @Override
    public String getInput2Caption() {
        return getContext().getString(R.string.podiel_caption2);
    }

    @Override
    public String getInput2Unit() {
        return getContext().getString(R.string.questionMarkChar);
    }

    @Override
    public String getResultPrefix() {
        return getContext().getString(R.string.podiel_result);
    }

    @Override
    public String getResultSuffix() {
        return getContext().getString(R.string.percentChar);
    }

    CalcPodiel(){
        setCalcKind(Enums.CalcKind.podiel);
    }

    @Override
    public String calculateWithResult() {
        clearDetails();
        // The exact comparison with 0 catches only a true zero; any nonzero divisor, however
        // small, goes on to the division.
        if (getInput2() == 0) {
            setResult(0);
            String param2 = changeStringColor(nfLong.format(getInput2()), Enums.DetailColor.RED);
            getExplanation().append(String.format(getContext().getString(R.string.podiel_warning), param2));
            return "-";
        } else {
            // Example: 30 of 120 gives 30 / 120 × 100 = 25.
            double res = round(getInput1() / getInput2() * 100, 2);
            setResult(res);

            String param1 = changeStringColor(nfLong.format(getInput1()), Enums.DetailColor.YELLOW);
            String param2 = changeStringColor(nfLong.format(getInput2()), Enums.DetailColor.RED);
            String percent = changeStringColor("%", Enums.DetailColor.BLUE);
            String sres = changeStringColor(nf.format(res), Enums.DetailColor.BLUE);
            String pattern = getContext().getString(R.string.detailyPodiel);
            getExplanation().append(String.format(pattern, param1, param2, param1, param2, sres, percent));

            return nf.format(res);
        }
    }

    @Override
    public String prepareHistoryDescription(int color) {
        // The first line has no unit. The result suffix gets an extra %, so a % suffix becomes a
        // %% escape in the format string.
        return getInput1Caption() + " %s" + "<br>"
                + getInput2Caption() + " %s" + changeStringColor(getInput2Unit(), Enums.DetailColor.WHITE) + "<br>"
                + getResultPrefix() + " %s" + changeStringColor(getResultSuffix() + "%", color);
    }
}
