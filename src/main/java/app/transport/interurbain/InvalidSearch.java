/*
 * Search state that carries a list of errors. Two instances are equal exactly when their lists are
 * equal, and the hash and the text form also come from the list.
 */
package app.transport.interurbain;

import app.math.SearchState;

import java.util.ArrayList;

public final class InvalidSearch extends SearchState {

    public final ArrayList errors;

    public InvalidSearch(ArrayList arrayList) {
        this.errors = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvalidSearch)) {
            return false;
        }
        InvalidSearch invalidSearch = (InvalidSearch) obj;
        // A null list would throw here and in hashCode, because both call into it directly.
        if (!this.errors.equals(invalidSearch.errors)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.errors.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Invalide(erreurs=");
        return sb.append(this.errors).append(")").toString();
    }
}
