/*
 * Parcelable contract for an action that can be reset, show composable content, report a measured
 * height and toggle its visibility with an onDismiss value.
 */
package address.input;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

public interface ParcelableAction extends Parcelable {
    void reset();

    void showContent(ComposableLambda content, Composer composer);

    long measureHeight(Composer subComposer, int offset);

    void setVisible(boolean visible, Kb.a_2 onDismiss, Composer subComposer, int offset);
}
