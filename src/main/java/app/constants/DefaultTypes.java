/*
 * Two shared DefaultType constants: primary built with 1 and secondary built with 0.
 */
package app.constants;

public final class DefaultTypes {
    public static final DefaultType primary = new DefaultType(1);
    public static final DefaultType secondary = new DefaultType(0);
}
