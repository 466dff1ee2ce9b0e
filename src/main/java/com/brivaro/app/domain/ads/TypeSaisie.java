/*
 * Four kinds of field input; getEntries returns them in declaration order: Texte, Telephone,
 * Email, LongTexte.
 */
package com.brivaro.app.domain.ads;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Type de saisie d'un champ.
 */
public enum TypeSaisie {
  Texte, Telephone, Email, LongTexte;

  private static final EnumEntries<TypeSaisie> entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<TypeSaisie> getEntries() {
    return entries;
  }
}
