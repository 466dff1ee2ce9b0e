/*
 * Sorts ActionStep values by kind through one shared stateless INSTANCE, turning each argument
 * into a rank and subtracting the ranks.
 */
package app.ui.form;

import java.util.Comparator;

public final class SectionOrderComparator implements Comparator {
    public static final SectionOrderComparator INSTANCE = new SectionOrderComparator();

    // Orders Outcome first, then RequestStep, then null; any other step type is rejected.
    @Override
    public final int compare(Object first, Object second) {
        // Casting null succeeds, so null reaches the rank checks, while an argument that is not an
        // ActionStep fails here with ClassCastException.
        ActionStep rank1 = (ActionStep) first;
        ActionStep rank2 = (ActionStep) second;
        int order1;
        if (rank1 instanceof Outcome) {
            order1 = 0;
        } else if (rank1 instanceof RequestStep) {
            order1 = 1;
        } else {
            if (rank1 != null) {
                throw new Wb.v_2(0);
            }
            order1 = 2;
        }
        // Starts at 2, so a null second argument keeps the null rank without needing its own
        // branch.
        int order2 = 2;
        if (rank2 instanceof Outcome) {
            order2 = 0;
        } else if (rank2 instanceof RequestStep) {
            order2 = 1;
        } else if (rank2 != null) {
            throw new Wb.v_2(0);
        }
        // Ranks lie in 0 to 2, so the difference stays in -2 to 2. For Outcome against RequestStep
        // it is 0 - 1 = -1, which places the Outcome first.
        return order1 - order2;
    }
}
