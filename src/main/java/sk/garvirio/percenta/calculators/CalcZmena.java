/*
 * Computes the percentage change from a first value to a second: the difference divided by one
 * percent of the first value, rounded to two places. calculateWithResult stores the change, writes
 * a colored explanation or a warning, and returns the formatted percentage. History uses the
 * three-value template.
 */
package sk.garvirio.percenta.calculators;

import sk.garvirio.percenta.R;

public class CalcZmena extends Calculator  {

    @Override
    public String getCalculatorName() { return getContext().getString(R.string.titleZmena); }

    @Override
    public String getInput1Caption() { return getContext().getString(R.string.zmena_caption1); }

    @Override
    public String getInput2Caption() { return getContext().getString(R.string.zmena_caption2); }

    @Override
    public String getInput2Unit() { return getContext().getString(R.string.questionMarkChar); }

    @Override
    public String getResultPrefix() { return getContext().getString(R.string.zmena_result); }

    @Override
    public String getResultSuffix() { return getContext().getString(R.string.percentChar); }

    CalcZmena() {
        setCalcKind(Enums.CalcKind.zmena);
    }

    @Override
    public String calculateWithResult() {
        clearDetails();
        double result;

        // The first value is the base of the division, so zero skips the calculation, stores 0,
        // shows a warning with the value and returns "-".
        if (getInput1() != 0.0) {
            // Example: from 80 to 100 gives (100 - 80) / 0.8 = 25; a fall from 100 to 80 gives
            // -20.
            result = (getInput2() - getInput1()) / (getInput1() / 100);
            result = round(result, 2);
            setResult(result);

            String input1, input2, res, percent;

            input1 = changeStringColor(nfLong.format(getInput1()), Enums.DetailColor.YELLOW);
            input2 = changeStringColor(nfLong.format(getInput2()), Enums.DetailColor.RED);
            percent = changeStringColor("%", Enums.DetailColor.BLUE);
            res = changeStringColor(nf.format(result), Enums.DetailColor.BLUE);

            String detailString  = getContext().getString(R.string.detailyZmena);
            // Seven arguments fill the resource's placeholders in order, repeating the inputs
            // where the text needs them.
            getExplanation().append(String.format(detailString, input1, input2, input2, input1, input1, res, percent));
            return nf.format(result);
        } else {
            setResult(0.0);
            getExplanation().append(String.format(getContext().getString(R.string.zmena_warning), changeStringColor(nfLong.format(getInput1()), Enums.DetailColor.YELLOW)));
            return "-";
        }
    }

    @Override
    public String prepareHistoryDescription(int color) {
        return  getInput1Caption() + " %s" + changeStringColor(getInput1Unit(), Enums.DetailColor.WHITE) + "<br>" +
                getInput2Caption() + " %s" + changeStringColor(getInput2Unit(), Enums.DetailColor.WHITE) + "<br>" +
                getResultPrefix() + " %s" + changeStringColor(getResultSuffix()+"%", color);
    }


}
