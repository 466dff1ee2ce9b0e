/*
 * Parcelable base type whose subclasses must supply a String identifier through getId.
 */
package address.input;

import android.os.Parcelable;

public abstract class ParcelableItem implements Parcelable {
    public abstract String getId();

}
