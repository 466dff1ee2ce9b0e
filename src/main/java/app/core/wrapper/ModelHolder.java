/*
 * Carries one Address value, fixed at construction.
 */
package app.core.wrapper;

import address.Address;

public final class ModelHolder {
    public final Address value;

    public ModelHolder(Address value) {
        this.value = value;
    }
}
