/*
 * Java base class that holds a colour as a raw long, fixed at construction.
 */
package tmpx;
public class F { public final long textPrimary; public F(long t) { textPrimary = t; } }
