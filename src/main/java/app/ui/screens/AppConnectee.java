/*
 * Value holder for a connected client: four fields set once in the constructor, with equals,
 * hashCode and toString built from all four. Equality and hashing call methods on every field, so
 * a null field makes them throw NullPointerException.
 */
package app.ui.screens;

import java.util.ArrayList;

public final class AppConnectee {
    public final String clientId;
    public final String nom;
    public final String accordeLe;
    /**
     * Raw list compared with ArrayList.equals, element by element in order, so the same entries in
     * another order make two instances unequal.
     */
    public final ArrayList portees;

    public AppConnectee(String str, String str2, String str3, ArrayList arrayList) {
        this.clientId = str;
        this.nom = str2;
        this.accordeLe = str3;
        this.portees = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppConnectee)) {
            return false;
        }
        AppConnectee other = (AppConnectee) obj;
        return this.clientId.equals(other.clientId) && this.nom.equals(other.nom) && this.accordeLe.equals(other.accordeLe) && this.portees.equals(other.portees);
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31, as ((clientId*31 + nom)*31 + accordeLe)*31 +
        // portees, using every field that equals uses.
        return this.portees.hashCode() + ((this.clientId.hashCode() * 31 + this.nom.hashCode()) * 31 + this.accordeLe.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AppConnectee(clientId=");
        sb.append(this.clientId);
        sb.append(", nom=");
        sb.append(this.nom);
        sb.append(", accordeLe=");
        sb.append(this.accordeLe);
        sb.append(", portees=");
        return sb.append(this.portees).append(")").toString();
    }
}
