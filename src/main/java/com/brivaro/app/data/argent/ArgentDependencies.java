package com.brivaro.app.data.argent;

import jsonbuilder.JsonFactory;

import json.Json;

public abstract class ArgentDependencies {
  /**
   * Shared Json instance, built once when this class loads.
   */
  public static final Json dependency = JsonFactory.create(new com.brivaro.app.core.di.DiLambda(25));
}
