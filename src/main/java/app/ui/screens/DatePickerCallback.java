/*
 * Date picker listener that formats the chosen date as a zero-padded year-month-day string, passes
 * it to the callback and then shows it in the text view.
 */
package app.ui.screens;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.brivaro.id.ActiviteNouveauBail;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

public final class DatePickerCallback implements DatePickerDialog.OnDateSetListener {
    public final Function1 onDateChosen;
    public final TextView textView;

    public DatePickerCallback(Function1 function1, TextView textView) {
        this.onDateChosen = function1;
        this.textView = textView;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        int i4 = ActiviteNouveauBail.$stable;
        // DatePicker months are zero-based
        String str = String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2 + 1), Integer.valueOf(i3)}, 3));
        // The callback runs before the text view is updated, so if it throws, the field keeps its
        // old text.
        this.onDateChosen.invoke(str);
        this.textView.setText(str);
    }
}
