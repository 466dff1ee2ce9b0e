/*
 * Four contract types, each holding a stored key, a French display label and an employment flag.
 * The flag is true only for the part-time and full-time entries.
 */
package com.brivaro.app.data.repositories;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Types de contrat : clé, libellé affiché et indicateur d'emploi.
 */
public enum JobContractType {
  /**
   * Each key is the constant name in lower case, for example "mission_ponctuelle".
   */
  MISSION_PONCTUELLE("mission_ponctuelle", "Mission ponctuelle", false),
  FREELANCE("freelance", "Freelance", false),
  TEMPS_PARTIEL("temps_partiel", "Emploi à temps partiel", true),
  TEMPS_PLEIN("temps_plein", "Emploi à temps plein", true);

  /**
   * Built from values(), so the list keeps declaration order, from the one-off mission to
   * full-time.
   */
  private static final EnumEntries<JobContractType> entries = EnumEntriesKt.enumEntries(values());
  /**
   * A single shared instance of an empty class.
   */
  public static final JobContractTypeCompanion Companion = new JobContractTypeCompanion();
  private final String cle;
  private final String libelle;
  private final boolean emploi;

  JobContractType(String cle, String libelle, boolean emploi) {
    this.cle = cle;
    this.libelle = libelle;
    this.emploi = emploi;
  }

  public static EnumEntries<JobContractType> getEntries() {
    return entries;
  }

  public final String getCle() {
    return cle;
  }

  public final boolean isEmploi() {
    return emploi;
  }

  public final String getLibelle() {
    return libelle;
  }
}
