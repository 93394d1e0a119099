/*
 * Grows a starting amount by a percentage over a number of periods, compounding each period.
 * calculateWithResult stores the unrounded result, appends a fixed explanation text with no inputs
 * filled in, and returns the value formatted to at most two decimals.
 */
package sk.garvirio.percenta.calculators;

import sk.garvirio.percenta.R;

public class CalcZisk extends Calculator {

    @Override
    public String getCalculatorName() { return getContext().getString(R.string.titleZisk); }

    @Override
    public String getInput1Caption() { return getContext().getString(R.string.zisk_caption1); }

    @Override
    public String getInput1Unit() { return getContext().getString(R.string.currencyChar); }

    @Override
    public String getInput2Caption() { return getContext().getString(R.string.zisk_caption2); }

    @Override
    public String getInput2Unit() { return getContext().getString(R.string.percentChar); }

    @Override
    public String getInput3Caption() { return getContext().getString(R.string.zisk_caption3); }

    @Override
    public String getResultPrefix() { return getContext().getString(R.string.zisk_result); }

    @Override
    public String getResultSuffix() { return getContext().getString(R.string.currencyChar); }


    CalcZisk() {
        setCalcKind(Enums.CalcKind.zisk);
    }

    @Override
    public String calculateWithResult() {
        clearDetails();

        double result = getInput1();
        // Runs once for each count from zero while i stays below input3, so 2.5 periods run three
        // times and zero or negative periods leave the starting amount as it is. Example: 100 at
        // 10% for 2 periods gives 110, then 121.
        for (int i=0; i<getInput3(); i++){
            result += result * getInput2() / 100;
        }

        setResult(result);
        String details  = getContext().getString(R.string.detailyZisk);
        getExplanation().append(details);
        return nf.format(result);
    }

    @Override
    public String prepareHistoryDescription(int color) {
        return  getInput1Caption() + " %s" + changeStringColor(getInput1Unit(), Enums.DetailColor.WHITE) + "<br>" +
                getInput2Caption() + " %s" + changeStringColor(getInput2Unit()+"%", Enums.DetailColor.WHITE) + "<br>" +
                getInput3Caption() + " %s<br>" +
                getResultPrefix() + " %s" + changeStringColor(getResultSuffix(), color);
    }

}
