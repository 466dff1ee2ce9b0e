/*
 * An empty final class with only a public no-argument constructor; it holds no state.
 */
package inscription;

public final class InscriptionPlaceholder {
    public InscriptionPlaceholder() {
    }
}
