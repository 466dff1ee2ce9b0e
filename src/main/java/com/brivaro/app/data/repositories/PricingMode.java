/*
 * Three billing modes, each pairing a lowercase stored key with a French display label; getEntries
 * lists them in declaration order FORFAIT, HORAIRE, JOURNALIER.
 */
package com.brivaro.app.data.repositories;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Mode de facturation : clé et libellé affiché.
 */
public enum PricingMode {
  FORFAIT("forfait", "Forfait"),
  HORAIRE("horaire", "À l'heure"),
  JOURNALIER("journalier", "À la journée");

  private static final EnumEntries<PricingMode> entries = EnumEntriesKt.enumEntries(values());
  private final String cle;
  private final String libelle;

  /**
   * The key is the constant name in lower case, for example "horaire" for HORAIRE.
   */
  PricingMode(String cle, String libelle) {
    this.cle = cle;
    this.libelle = libelle;
  }

  public static EnumEntries<PricingMode> getEntries() {
    return entries;
  }

  public final String getCle() {
    return cle;
  }

  public final String getLibelle() {
    return libelle;
  }
}
