/*
 * Orders offline copies by title in natural string order. compareValues places a null title before
 * any non-null one.
 */
package app.reader;

import com.brivaro.app.feature.livres.CopieHorsLigne;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TitleComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((CopieHorsLigne) first).getTitre(), ((CopieHorsLigne) second).getTitre());
    }
}
