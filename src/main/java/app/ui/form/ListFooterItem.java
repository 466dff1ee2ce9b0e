/*
 * Marker type that adds no members to Parcelable, so implementers supply the Parcelable methods
 * themselves.
 */
package app.ui.form;

import android.os.Parcelable;

public interface ListFooterItem extends Parcelable {
}
