package com.renvarex.lemonapp;

/**
 * What the Android build generates for this app (release build, React Native's old architecture
 * with Hermes).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
  public static final boolean IS_HERMES_ENABLED = true;
}
