package app.actions;

import X1.t0_2;

public enum Destination {
   /**
    * Each string is the constant's name in lowercase, and getDestination returns it.
    */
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

   private static final Cb.a_2 $ENTRIES = t0_2.a(values());
   private final String destination;

   Destination(String destination) {
      this.destination = destination;
   }

   public final String getDestination() {
      return this.destination;
   }
}
