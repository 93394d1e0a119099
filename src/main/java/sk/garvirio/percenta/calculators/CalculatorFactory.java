/*
 * Turns a CalcKind into a new instance of the matching Calculator subclass, one case per kind. The
 * subclass constructors shown in this package are package-private, so callers outside it go
 * through here.
 */
package sk.garvirio.percenta.calculators;

public class CalculatorFactory {

    public static Calculator createCalculator(Enums.CalcKind calcKind) {
        Calculator ret;

        // All twelve kinds have a case, so none of them reaches the null default. The shown
        // constructors set only the kind, which leaves the context and inputs for the caller to
        // supply.
        switch (calcKind) {
            case percenta:
                ret = new CalcPercenta();
                break;
            case narast:
                ret = new CalcNarast();
                break;
            case zlava:
                ret = new CalcZlava();
                break;
            case zmena:
                ret = new CalcZmena();
                break;
            case podiel:
                ret = new CalcPodiel();
                break;
            case umernost:
                ret = new CalcUmera();
                break;
            case umernostNepriama:
                ret = new CalcUmeraNepriama();
                break;
            case zisk:
                ret = new CalcZisk();
                break;
            case marza:
                ret = new CalcMarza();
                break;
            case bezDph:
                ret = new CalcBezDPH();
                break;
            case sDph:
                ret = new CalcSDPH();
                break;
            case prirazka:
                ret = new CalcPrirazka();
                break;
            default:
                ret = null;
        }

        return ret;
    }


}
