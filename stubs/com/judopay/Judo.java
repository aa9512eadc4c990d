// Stand-in for com.judopay.Judo (Judopay card payments, not available here; not rebuilt): keeps the
// set-up values. No payment service is reached.
package com.judopay;

public final class Judo {

    /** Intent extra under which the card form returns its Receipt. */
    public static final String JUDO_RECEIPT = "JudoPay-receipt";
    /** Result code of the card form for a declined card (1 is an error, Activity.RESULT_OK a card). */
    public static final int RESULT_DECLINED = 2;

    private static String sApiToken;
    private static String sApiSecret;
    private static int sEnvironment;
    private static boolean sAvsEnabled;

    private Judo() {
    }

    public static void setup(String apiToken, String apiSecret, int environment) {
        sApiToken = apiToken;
        sApiSecret = apiSecret;
        sEnvironment = environment;
    }

    public static void setAvsEnabled(boolean enabled) {
        sAvsEnabled = enabled;
    }
}
