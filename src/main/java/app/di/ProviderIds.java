/*
 * Shares one SwitchProvider per id from 0 to 8, so components can refer to fixed bindings by name.
 * Id 0 yields null, and id 8 falls to SwitchProvider's default branch, which returns
 * Boolean.FALSE.
 */
package app.di;

public abstract class ProviderIds {

    public static final SwitchProvider zero = new SwitchProvider(0);

    public static final SwitchProvider one = new SwitchProvider(1);

    public static final SwitchProvider two = new SwitchProvider(2);

    public static final SwitchProvider three = new SwitchProvider(3);

    public static final SwitchProvider four = new SwitchProvider(4);

    public static final SwitchProvider five = new SwitchProvider(5);

    public static final SwitchProvider six = new SwitchProvider(6);

    public static final SwitchProvider seven = new SwitchProvider(7);

    public static final SwitchProvider eight = new SwitchProvider(8);

}
