package com.me.StellerRider;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
