/*
 * Holds one shared instance and a static volatile RappelText slot.
 */
package app.di;

import app.store.RappelText;

public final class SingletonHolder {

    public static final SingletonHolder INSTANCE = new SingletonHolder();

    public static volatile RappelText cachedValue;

}
