/*
 * Item read by SelectionMenu.Menu: a nullable Integer icon, a selected flag and an ErrorInfo
 * label.
 */
package app.ui.form;

import errors.ErrorInfo;

public interface SelectionItem {
    Integer getIcon();
    boolean isSelected();
    ErrorInfo getLabel();
}
