/*
 * Function0 with two uses, chosen by constructor. Given a count and a trip, it returns that count
 * as a share of the trip's total seats. Given a snapshot list and an index, it removes that
 * element.
 */
package app.transport.interurbain;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.ranges.RangesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.brivaro.app.domain.transport.TrajetInterurbain;

public final class TripPlaceAction implements Function0 {

    public final int selector;

    public final int index;

    public final Object source;

    public TripPlaceAction(SnapshotStateList snapshotStateList, int i) {
        this.selector = 1;
        this.source = snapshotStateList;
        this.index = i;
    }

    public TripPlaceAction(int i, TrajetInterurbain trajetInterurbain) {
        this.selector = 0;
        this.index = i;
        this.source = trajetInterurbain;
    }

    @Override
    public final Object invoke() {
        // For example, 3 of 4 seats gives 0.75, and 5 of 4 gives 1.25, which is clamped to 1. A
        // zero total with a positive count gives infinity, also clamped to 1.
        switch (this.selector) {
            case 0:
                // share of the trip's seats, kept between 0 and 1
                return Float.valueOf(RangesKt.coerceIn(((float) this.index) / ((TrajetInterurbain) this.source).getPlacesTotales(), 0.0f, 1.0f));
            // Removes by position, and an index outside the list throws IndexOutOfBoundsException.
            default:
                ((SnapshotStateList) this.source).remove(this.index);
                return Unit.INSTANCE;
        }
    }
}
