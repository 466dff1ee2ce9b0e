/*
 * Lists the three states an operation can be in and makes the enum serializable: the companion's
 * serializer() hands out one enum serializer that is built on first request and then reused.
 */
package com.brivaro.app.core.offline;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.serialization.internal.EnumsKt;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.Serializable;

@Serializable
public enum EtatOperation {
  EN_FILE, ENVOYEE, REFUSEE;

  /**
   * Built from values(), so the entries keep declaration order: EN_FILE, ENVOYEE, REFUSEE.
   */
  private static final EnumEntries<EtatOperation> entries = EnumEntriesKt.enumEntries(values());
  public static final Companion Companion = new Companion();
  // Sérialiseur créé à la première demande.
  private static final Lazy $cachedSerializer$delegate =
      LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, EtatOperation::defaultSerializer);

  private static final KSerializer buildSerializer() {
    // The serial name is the fully qualified enum name, and the values are encoded by constant
    // name.
    return EnumsKt.createSimpleEnumSerializer("com.brivaro.app.core.offline.EtatOperation", values());
  }

  // Appelé par l'initialiseur paresseux du sérialiseur.
  public static KSerializer createSerializer() { return buildSerializer(); }
  /**
   * Builds a new serializer on every call; the lazy delegate calls this once and keeps the result.
   */
  public static KSerializer defaultSerializer() {
    return buildSerializer();
  }

  public static EnumEntries<EtatOperation> getEntries() {
    return entries;
  }

  public static final class Companion {
    public final KSerializer<EtatOperation> serializer() {
      // Under PUBLICATION mode, concurrent first calls may each build a serializer, but only one
      // value is stored and returned afterwards.
      return (KSerializer) EtatOperation.$cachedSerializer$delegate.getValue();
    }
  }
}
