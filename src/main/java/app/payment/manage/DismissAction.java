/*
 * A stateless dismiss action shared as one INSTANCE; the handler recognises it by type.
 */
package app.payment.manage;

public final class DismissAction extends ManageAction {
    public static final DismissAction INSTANCE = new DismissAction();
}
