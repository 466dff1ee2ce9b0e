/*
 * Base type of the actions that ManageEventHandler.handleAction dispatches on by subtype.
 */
package app.payment.manage;

import app.suppliers.IndexedSupplier;

public abstract class ManageAction {

    public static final IndexedSupplier EMPTY = new IndexedSupplier(11);
}
