/*
 * Lists ten destinations, each carrying a fixed lowercase string returned by getDestination; for
 * example, CARTE gives "carte". $ENTRIES holds them in declaration order.
 */
package app.actions;

public enum Destination {
   ACCUEIL("accueil"),
   IDENTITE("identite"),
   EID("eid"),
   CARTE("carte"),
   PARTAGES("partages"),
   DOCUMENTS("documents"),
   SOCIETES("societes"),
   A_SIGNER("a_signer"),
   CONTROLE("controle"),
   APPLICATIONS("applications");

   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
   private final String destination;

   Destination(String destination) {
      this.destination = destination;
   }

   public final String getDestination() {
      return this.destination;
   }
}
