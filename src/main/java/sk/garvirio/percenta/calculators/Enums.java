/*
 * Groups two enums: DetailColor, the hex colors used in explanation HTML, and CalcKind, the
 * calculator types. CalcKind carries a pair of static lookups that translate each kind to and from
 * a fixed integer code from 1 to 12, so a kind can be kept as a plain number.
 */
package sk.garvirio.percenta.calculators;

public class Enums {

    /**
     * Each constant wraps a hex color; toString returns it, so the constant can go straight into
     * the %s of a font tag.
     */
    public enum DetailColor {

        BLUE("#0095d9"),
        GREEN("#3fab17"),
        YELLOW("#f7b851"),
        ORANGE("#e18338"),
        RED("#f9536b"),
        PURPLE("#ab38e0"),
        WHITE("#ffffff");

        private String color;

        DetailColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }

        @Override
        public String toString() {
            return color;
        }
    }


    /**
     * Declaration order differs from the integer codes: sDph is declared before bezDph but coded 9
     * against 8. The codes below, not ordinal(), therefore identify a kind.
     */
    public enum CalcKind {
        percenta,
        narast,
        zlava,
        zmena,
        podiel,
        umernost,
        marza,
        sDph,
        bezDph,
        umernostNepriama,
        zisk,
        prirazka;

        /**
         * Returns the kind's code, 1 for percenta through 12 for prirazka, each kind once. It must
         * stay the inverse of getCalculatorKind.
         */
        public static Integer getCalculationKindNumber(CalcKind calcKind) {
            Integer ret = 0;
            switch (calcKind) {
                case percenta:
                    ret = 1;
                    break;
                case narast:
                    ret = 2;
                    break;
                case zlava:
                    ret = 3;
                    break;
                case zmena:
                    ret = 4;
                    break;
                case podiel:
                    ret = 5;
                    break;
                case umernost:
                    ret = 6;
                    break;
                case marza:
                    ret = 7;
                    break;
                case bezDph:
                    ret = 8;
                    break;
                case sDph:
                    ret = 9;
                    break;
                case umernostNepriama:
                    ret = 10;
                    break;
                case zisk:
                    ret = 11;
                    break;
                case prirazka:
                    ret = 12;
                    break;
                default:
                    break;
            }

            return ret;
        }

        /**
         * Reverses getCalculationKindNumber. Any number outside 1 to 12, such as 0, falls back to
         * percenta rather than failing.
         */
        public static CalcKind getCalculatorKind(int calcKind) {
            CalcKind ret;
            switch (calcKind) {
                case 1:
                    ret = CalcKind.percenta;
                    break;
                case 2:
                    ret = CalcKind.narast;
                    break;
                case 3:
                    ret = CalcKind.zlava;
                    break;
                case 4:
                    ret = CalcKind.zmena;
                    break;
                case 5:
                    ret = CalcKind.podiel;
                    break;
                case 6:
                    ret = CalcKind.umernost;
                    break;
                case 7:
                    ret = CalcKind.marza;
                    break;
                case 8:
                    ret = CalcKind.bezDph;
                    break;
                case 9:
                    ret = CalcKind.sDph;
                    break;
                case 10:
                    ret = CalcKind.umernostNepriama;
                    break;
                case 11:
                    ret = CalcKind.zisk;
                    break;
                case 12:
                    ret = CalcKind.prirazka;
                    break;
                default:
                    ret = CalcKind.percenta;
            }

            return ret;
        }

    }

}
