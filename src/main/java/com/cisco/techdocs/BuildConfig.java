package com.cisco.techdocs;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
