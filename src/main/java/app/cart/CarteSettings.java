/*
 * Holds a module list and an ordered filter map behind final references. Equality and hashing both
 * use the contents of the two collections, so two settings built from equal lists and maps compare
 * equal and hash alike.
 */
package app.cart;

import java.util.LinkedHashMap;
import java.util.List;

public final class CarteSettings {
    public final List modules;
    public final LinkedHashMap filters;

    public CarteSettings(List modules, LinkedHashMap filters) {
        this.modules = modules;
        this.filters = filters;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CarteSettings)) {
            return false;
        }
        CarteSettings carteSettings = (CarteSettings) other;
        return this.modules.equals(carteSettings.modules) && this.filters.equals(carteSettings.filters);
    }

    @Override
    public final int hashCode() {
        List list = this.modules;
        // Combines the filter hash with thirty-one times the module hash. For example, a module
        // hash of 2 and a filter hash of 5 give 5 + 62 = 67. It reads the same two fields as
        // equals, which keeps the two consistent.
        return this.filters.hashCode() + (list.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ReglageCarte(modules=" + this.modules + ", filtres=" + this.filters + ")";
    }
}
