package app.ui.screens

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.time.LocalDate

/** A date picked (the registration's birth date, carte `ActionInvoker` 12): handed on as `yyyy-MM-dd` text. */
class DateSetListenerImpl(private val suite: (Any?) -> Any?) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, annee: Int, mois: Int, jour: Int) {
        suite(LocalDate.of(annee, mois + 1, jour).toString())
    }
}
