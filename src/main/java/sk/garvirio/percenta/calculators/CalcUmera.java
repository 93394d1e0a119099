/*
 * Computes a direct proportion: the second input divided by the first, scaled by the third,
 * rounded to two places. calculateWithResult stores the number through setResult, fills the shared
 * explanation buffer with a colored HTML walkthrough or a warning, and returns the formatted text.
 * prepareHistoryDescription supplies the template that Calculator.historyDescription fills with
 * four values.
 */
package sk.garvirio.percenta.calculators;

import sk.garvirio.percenta.R;

public class CalcUmera extends Calculator {

    @Override
    public String getCalculatorName() { return getContext().getString(R.string.titleUmernost); }

    @Override
    public String getInput1Caption() { return getContext().getString(R.string.umernost_caption1); }

    @Override
    public String getInput2Caption() { return getContext().getString(R.string.umernost_caption2); }

    @Override
    public String getInput2Unit() { return getContext().getString(R.string.percentChar); }

    @Override
    public String getInput3Caption() { return getContext().getString(R.string.umernost_caption3); }

    @Override
    public String getResultPrefix() { return getContext().getString(R.string.umernost_result); }

    @Override
    public String getResultSuffix() { return getContext().getString(R.string.percentChar); }


    /**
     * Package-private, so instances come from CalculatorFactory in this package; the kind set here
     * is what historyDescription checks to choose the four-value template.
     */
    CalcUmera() {
        setCalcKind(Enums.CalcKind.umernost);
    }

    @Override
    public String calculateWithResult() {
        clearDetails();
        double result;

        // The first input is the divisor, so zero is caught here: the result becomes 0, a warning
        // quoting the input is shown, and "-" is returned instead of a number.
        if (getInput1() != 0) {
            // Example: inputs 4, 2 and 10 give 2 / 4 * 10 = 5.
            result = getInput2() / getInput1() * getInput3();
            result = round(result, 2);
            setResult(result);

            String input1, input2, input3, sign1, sign2, res;

            input1 = changeStringColor(nfLong.format(getInput1()), Enums.DetailColor.YELLOW);
            input2 = changeStringColor(nfLong.format(getInput2()), Enums.DetailColor.RED);
            input3 = changeStringColor(nfLong.format(getInput3()), Enums.DetailColor.GREEN);
            sign1 = changeStringColor("%", Enums.DetailColor.RED);
            sign2 = changeStringColor("%", Enums.DetailColor.BLUE);
            res = changeStringColor(nf.format(result), Enums.DetailColor.BLUE);

            String details  = getContext().getString(R.string.detailyUmernost);
            // The nine arguments fill the resource's placeholders in order, with input1, input2
            // and input3 repeated, so this order must follow that string.
            getExplanation().append(String.format(details, input1, input2, sign1, input3, input2, input3, input1, res, sign2));
            return nf.format(result);
        } else {
            result = 0;
            setResult(result);
            getExplanation().append(String.format(getContext().getString(R.string.umernost_warning), changeStringColor(nfLong.format(getInput1()), Enums.DetailColor.YELLOW)));
            return "-";

        }
    }

    @Override
    public String prepareHistoryDescription(int color) {
        return  getInput1Caption() + " %s<br>" +
                getInput2Caption() + " %s" + changeStringColor(getInput2Unit()+"%", Enums.DetailColor.WHITE) + "<br>" +
                getInput3Caption() + " %s<br>" +
                getResultPrefix() + " %s" + changeStringColor(getResultSuffix()+"%", color);
    }

}
