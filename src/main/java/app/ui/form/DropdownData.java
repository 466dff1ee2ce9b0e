/*
 * Read side of a dropdown: items, label, options, selection mode, enabled flag, text for each
 * index, and a localize hook.
 */
package app.ui.form;

import messages.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

public interface DropdownData {
    ArrayList getItemList();

    ErrorInfo getLabel();

    List getOptions();

    PaymentText getSelectionMode();

    boolean isEnabled();

    String getItemText(int index);

    String localize(String argQuantity);
}
