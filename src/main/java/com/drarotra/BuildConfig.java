package com.drarotra;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
