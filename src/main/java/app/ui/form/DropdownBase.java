/*
 * Empty abstract base that Dropdown extends. It declares no members, so subclasses hold all state.
 */
package app.ui.form;

public abstract class DropdownBase {
}
