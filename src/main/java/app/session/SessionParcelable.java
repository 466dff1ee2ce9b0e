package app.session;

import android.os.Parcelable;

/**
 * Parcelable session binding.
 */
public interface SessionParcelable extends Parcelable
{
}
