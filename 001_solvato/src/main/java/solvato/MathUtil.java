package solvato;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number helpers. */
public class MathUtil
{
    /** Rounds half up to the given number of decimal places: round(1.25, 1) is 1.3. */
    public static double round(double value, int places)
    {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }
}
