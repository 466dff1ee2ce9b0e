/*
 * Supplies a label. ContentComposable casts its first slot to this type for FicheGlissante.
 */
package app.cart;

public interface Labeled {
    String getLabel();
}
