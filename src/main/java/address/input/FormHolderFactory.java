/*
 * get returns a new, empty FormHolder on every call, never a shared one.
 */
package address.input;

public final class FormHolderFactory implements db.d_2 {
    @Override
    public final Object get() {
        return new FormHolder();
    }
}
