/*
 * Applies a percentage discount to a price: the remaining fraction 1 - input1/100 times input2,
 * rounded to two places. calculateWithResult stores that value, builds a colored HTML explanation
 * and returns the formatted price. With only two inputs, history uses the three-value template.
 */
package sk.garvirio.percenta.calculators;

import sk.garvirio.percenta.R;

public class CalcZlava extends Calculator {

    @Override
    public String getCalculatorName() { return getContext().getString(R.string.titleZlava); }

    @Override
    public String getInput1Caption() { return getContext().getString(R.string.zlava_caption1); }

    @Override
    public String getInput1Unit() { return getContext().getString(R.string.percentChar); }

    @Override
    public String getInput2Caption() { return getContext().getString(R.string.zlava_caption2); }

    @Override
    public String getInput2Unit() { return getContext().getString(R.string.currencyChar); }

    @Override
    public String getResultPrefix() { return getContext().getString(R.string.zlava_result); }

    @Override
    public String getResultSuffix() { return getContext().getString(R.string.currencyChar); }


    CalcZlava() {
        setCalcKind(Enums.CalcKind.zlava);
    }

    @Override
    public String calculateWithResult() {
        clearDetails();

        // Example: a 20% discount leaves 0.8, so a price of 50 becomes 40.
        double part = 1 - getInput1()/100;

        double result = part * getInput2();
        result = round(result, 2);
        setResult(result);

        String input1, input2, sign1, sign2, sign3, res;

        input1 = changeStringColor(nfLong.format(getInput1()), Enums.DetailColor.YELLOW);
        input2 = changeStringColor(nfLong.format(getInput2()), Enums.DetailColor.RED);
        sign1 = changeStringColor(getContext().getString(R.string.currencyChar), Enums.DetailColor.RED);
        sign2 = changeStringColor(getContext().getString(R.string.currencyChar), Enums.DetailColor.BLUE);
        sign3 = changeStringColor("%", Enums.DetailColor.YELLOW);
        res = changeStringColor(nf.format(result), Enums.DetailColor.BLUE);

        String details  = getContext().getString(R.string.detailyZlava);
        String warning = "";

        // A discount above 100% makes the fraction, and so the price, negative; the explanation
        // then gets an extra red warning line, while the negative result is still stored and
        // returned.
        if (part < 0) {
            warning = "<br>" + changeStringColor(getContext().getString(R.string.detailyZlava_warning), Enums.DetailColor.RED);
        }

        // The warning is joined to the template before formatting, so it passes through
        // String.format too; the nine arguments must follow the resource's placeholder order.
        getExplanation().append(String.format(details + warning, input2, sign1, input1, sign3, input2, input2, input1, res, sign2));
        return nf.format(result);
    }

    @Override
    public String prepareHistoryDescription(int color) {
        // Three %s slots (input1, input2 and the result) match the three-argument branch of
        // historyDescription.
        return  getInput1Caption() + " %s" + changeStringColor(getInput1Unit()+"%", Enums.DetailColor.WHITE) + "<br>" +
                getInput2Caption() + " %s" + changeStringColor(getInput2Unit(), Enums.DetailColor.WHITE) + "<br>" +
                getResultPrefix() + " %s" + changeStringColor(getResultSuffix(), color);
    }

}
