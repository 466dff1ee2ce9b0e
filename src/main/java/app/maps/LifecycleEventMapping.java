/*
 * Lookup table that turns a Lifecycle.Event ordinal into a small case number for switch
 * statements. It maps ON_START to 1, ON_RESUME to 2, ON_PAUSE to 3, ON_STOP to 4 and ON_DESTROY to
 * 5. Every other event, such as ON_CREATE or ON_ANY, stays 0.
 */
package app.maps;

import androidx.lifecycle.Lifecycle;

/** Table de correspondance des evenements de cycle de vie pour les branches when. */
public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        try {
            // Each entry is set in its own try block, so an event constant missing at runtime
            // leaves only that slot at 0 instead of failing class initialisation.
            ordinals[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_DESTROY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
