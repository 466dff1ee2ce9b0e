/*
 * Describes an item by an enabled flag, an ErrorInfo text and a title.
 */
package app.ui.content;

import app.errors.ErrorInfo;

public interface LabeledItem {
    boolean isEnabled();

    ErrorInfo getText();

    String title();
}
