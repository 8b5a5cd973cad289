/*
 * Holds the ad config as 50 static strings shared by the whole process, one per entry of
 * DbHelper.COLUMNS, in the same order and named as those columns in camel case. The values live
 * only in memory, while DbHelper keeps the stored copy. Every field is null until a response fills
 * it, so readers must allow for null.
 */
package app.core.config;

/**
 * Ad settings from the config server, filled in by AdConfigCallback from the latest response.
 */
public class AdConfig {
    /**
     * Each field mirrors the COLUMNS entry at the same position, for example admobBanner is
     * admob_banner, so a new key needs a field here and a column there.
     */
    public static String admobBanner;
    public static String admobInter;
    public static String admobBanner1;
    public static String admobInter1;
    public static String admobIntervid;
    public static String admobNative;
    public static String admobReward;
    public static String fbBanner;
    public static String fbInter;
    public static String fbBanner1;
    public static String fbInter1;
    public static String fbReward;
    public static String fbNative;
    public static String fbNativebanner;
    public static String webLink;
    public static String startapp;
    public static String isupdate;
    public static String console;
    public static String loadersec;
    public static String admobInter2;
    public static String admobInter3;
    public static String admobInter4;
    public static String admobBanner2;
    public static String admobBanner3;
    public static String admobBanner4;
    public static String admobNative1;
    public static String admobNative2;
    public static String admobNative3;
    public static String admobNative4;
    public static String fbInter2;
    public static String fbInter3;
    public static String fbInter4;
    public static String fbBanner2;
    public static String fbBanner3;
    public static String fbBanner4;
    public static String fbNative1;
    public static String fbNative2;
    public static String fbNative3;
    public static String fbNative4;
    /**
     * The counts are text like every other field, so any arithmetic on them needs parsing, which
     * fails on null or non-numeric input.
     */
    public static String admobCount;
    public static String fbCount;
    public static String showAds;
    public static String admobOpen;
    public static String admobIntervid1;
    public static String admobReward1;
    public static String fbIntervid1;
    public static String fbNativebanner1;
    public static String fbReward1;
    public static String link;
    public static String link1;
}
