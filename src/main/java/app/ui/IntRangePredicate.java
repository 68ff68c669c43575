/*
 * Accepts an Integer that lies between min and max, both ends included. For example, with 1 and 5
 * the values 1 and 5 pass and 6 fails.
 */
package app.ui;

import java.util.function.Predicate;

public final class IntRangePredicate implements Predicate {
    public final int max;
    public final int min;

    public IntRangePredicate(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public final boolean test(Object obj) {
        // The element must be an Integer; null throws NullPointerException when it is unboxed.
        Integer num = (Integer) obj;
        return num.intValue() >= this.min && num.intValue() <= this.max;
    }
}
