package com.valvilio.shopping;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final Integer VERSION_CODE = 1;
}
