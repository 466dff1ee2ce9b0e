/*
 * Casts both arguments to TrajetInterurbain, so other types throw ClassCastException.
 */
package app.transport.interurbain;


import com.brivaro.app.domain.transport.TrajetInterurbain;

import java.util.Comparator;

// Orders trips by price per seat
public final class PrixComparator implements Comparator {
    @Override
    public final int compare(Object trajetInterurbain, Object trajetInterurbain2) {
        // Sorts ascending, so 8.0 comes before 12.5. Double.compare places NaN after every number.
        return Double.compare(((TrajetInterurbain) trajetInterurbain).getPrixParPlace(), ((TrajetInterurbain) trajetInterurbain2).getPrixParPlace());
    }
}
