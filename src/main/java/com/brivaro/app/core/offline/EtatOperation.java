package com.brivaro.app.core.offline;

import base.LazyContext;
import base.LazyMode;

import app.math.EnumEntries;

import enumutil.EnumEntriesFactory;

import kotlinx.serialization.KSerializer;

import lambdas.IndexedLambda;

import app.coroutines.LazyFactory;

import serialization.Serializable;

import serializers.GeneratedSerializerUtils;

/**
 * Constants are encoded by name, so renaming one breaks values already stored. The serial name
 * below is the full class path.
 */
@Serializable
public enum EtatOperation {
  EN_FILE, ENVOYEE, REFUSEE;

  private static final EnumEntries<EtatOperation> entries = EnumEntriesFactory.create(values());
  public static final Companion Companion = new Companion();
  // Sérialiseur créé à la première demande.
  private static final LazyContext $cachedSerializer$delegate =
      LazyFactory.create(LazyMode.PUBLICATION, new IndexedLambda(15));

  /**
   * Builds a fresh serializer on each call; callers should go through the cached one.
   */
  private static final KSerializer buildSerializer() {
    return GeneratedSerializerUtils.enumSerializer("com.brivaro.app.core.offline.EtatOperation", values());
  }

  // Appelé par l'initialiseur paresseux du sérialiseur.
  public static KSerializer defaultSerializer() {
    return buildSerializer();
  }

  public static EnumEntries<EtatOperation> getEntries() {
    return entries;
  }

  public static final class Companion {
    /**
     * Returns the same lazily created instance on every call after the first.
     */
    public final KSerializer<EtatOperation> serializer() {
      return (KSerializer) EtatOperation.$cachedSerializer$delegate.getValue();
    }
  }
}
