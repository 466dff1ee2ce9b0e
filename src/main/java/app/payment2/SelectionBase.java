/*
 * An empty abstract base whose only effect is to make subclasses Parcelable.
 */
package app.payment2;

import android.os.Parcelable;

public abstract class SelectionBase
        implements
        Parcelable {
}
