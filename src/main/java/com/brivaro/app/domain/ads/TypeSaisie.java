package com.brivaro.app.domain.ads;

import app.math.EnumEntries;

import enumutil.EnumEntriesFactory;

/**
 * Type de saisie d'un champ.
 */
public enum TypeSaisie {
  Texte, Telephone, Email, LongTexte;

  private static final EnumEntries<TypeSaisie> entries = EnumEntriesFactory.create(values());

  /**
   * Entries follow declaration order: Texte, Telephone, Email, LongTexte.
   */
  public static EnumEntries<TypeSaisie> getEntries() {
    return entries;
  }
}
