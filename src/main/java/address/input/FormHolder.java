/*
 * Mutable pair of a ContentTaskContext state and a Function1 change callback, both null until
 * assigned.
 */
package address.input;

import content.ContentTaskContext;

import kotlin.jvm.functions.Function1;

public final class FormHolder {
    public ContentTaskContext state;
    public Function1 onChange;
}
