package com.ralvirex.premiumapp3;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.taxibooker.app";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "jenkins";
    public static final int VERSION_CODE = 7001;
    public static final String VERSION_NAME = "32.1.2.0";
    public static final String TARGET_HOST = "booking-api.example";
    public static final String AGENT_ID = "33477";
    public static final String CLIENT_API_APPLICATION_ID = "YOUR_CLIENT_API_APPLICATION_ID";
    public static final String FLEET_ID = "73477";
}
