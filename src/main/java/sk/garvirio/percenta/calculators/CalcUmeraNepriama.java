/*
 * Computes an inverse proportion: the second input times the first, divided by the third, rounded
 * to two places. calculateWithResult stores the value, writes a colored HTML explanation or a
 * warning into the explanation buffer and returns the formatted result. prepareHistoryDescription
 * gives the history template.
 */
package sk.garvirio.percenta.calculators;

import sk.garvirio.percenta.R;

public class CalcUmeraNepriama extends Calculator {

    @Override
    public String getCalculatorName() { return getContext().getString(R.string.titleUmernostNepriama); }

    @Override
    public String getInput1Caption() { return getContext().getString(R.string.umernost_caption1); }

    @Override
    public String getInput2Caption() { return getContext().getString(R.string.umernost_caption2); }

    @Override
    public String getInput3Caption() { return getContext().getString(R.string.umernost_caption3); }

    @Override
    public String getResultPrefix() { return getContext().getString(R.string.umernost_result); }


    CalcUmeraNepriama() {
        setCalcKind(Enums.CalcKind.umernostNepriama);
    }

    @Override
    public String calculateWithResult() {
        clearDetails();
        double result;

        // A zero third input, the divisor, produces no number. It stores 0, shows a warning and
        // returns "-".
        if (getInput3() != 0) {
            // Example: inputs 4, 3 and 6 give 3 * 4 / 6 = 2; a quotient such as 3.3333 is stored
            // as 3.33 after round.
            result = getInput2() * getInput1() / getInput3();
            result = round(result, 2);
            setResult(result);

            String input1, input2, input3, sign1, res;

            input1 = changeStringColor(nfLong.format(getInput1()), Enums.DetailColor.YELLOW);
            input2 = changeStringColor(nfLong.format(getInput2()), Enums.DetailColor.RED);
            input3 = changeStringColor(nfLong.format(getInput3()), Enums.DetailColor.GREEN);
            sign1 = changeStringColor("%", Enums.DetailColor.BLUE);
            res = changeStringColor(nf.format(result), Enums.DetailColor.BLUE);

            String details  = getContext().getString(R.string.detailyUmernostNepriama);
            // Five arguments, in the order the detail resource's placeholders expect them.
            getExplanation().append(String.format(details, input1, input2, input3, res, sign1));
            return nf.format(result);
        } else {
            result = 0;
            setResult(result);
            getExplanation().append(String.format(getContext().getString(R.string.umernost_nepriama_warning), changeStringColor(nfLong.format(getInput3()), Enums.DetailColor.RED)));
            return "-";

        }
    }

    @Override
    public String prepareHistoryDescription(int color) {
        // Four %s slots and no units; because supportsInput3 lists this kind, historyDescription
        // supplies four values, the last being the result.
        return  getInput1Caption() + " %s<br>" +
                getInput2Caption() + " %s<br>" +
                getInput3Caption() + " %s<br>" +
                getResultPrefix() + " %s";
    }

}
