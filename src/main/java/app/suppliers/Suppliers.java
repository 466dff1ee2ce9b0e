/*
 * Holds shared IndexedSupplier instances, such as the index-0 false supplier.
 */
package app.suppliers;

public abstract class Suppliers {

  // Boolean Suppliers
  public static final IndexedSupplier falseSupplier = new IndexedSupplier(0);

}
