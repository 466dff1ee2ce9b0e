/*
 * Form item that also exposes its error state and its BookingViewModel state.
 */
package app.ui.form;

import state.AddressFieldState;

public interface FormField extends FormFieldItem {
    public AddressFieldState getErrors();

    public BookingViewModel getState();
}
