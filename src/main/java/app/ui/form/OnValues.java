/*
 * Holds one map reference as given, without copying it. equals and hashCode both defer to that
 * map, so two instances with equal map contents are equal even when the maps are different
 * objects. Because both methods call the map directly, values must not be null.
 */
package app.ui.form;

import java.util.Map;

public final class OnValues implements HasValues {
    public final Map values;

    public OnValues(final Map values) {
        this.values = values;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof OnValues)) {
            return false;
        }

        final OnValues other = (OnValues) o;

        // Map equality compares entries, not identity, so two separate maps holding the same key
        // and value pairs compare equal.
        if (!values.equals(other.values)) {
            return false;
        }

        return true;
    }

    @Override
    public Map getValues() {
        return values;
    }

    @Override
    public int hashCode() {
        // Returning the map's own hash keeps this method consistent with equals, which also
        // compares only the map.
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "OnValues(" + "values=" + values + ")";
    }
}
