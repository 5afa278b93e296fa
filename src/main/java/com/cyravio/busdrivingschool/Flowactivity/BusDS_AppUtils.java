/*
 * Static helpers that keep attribution values in one private SharedPreferences file and assemble
 * them into a tracking URL. Save methods write with apply(), and getters return "" (or false for
 * the second-open flag) when a key was never written. myBusDSchool_Link reads the stored campaign,
 * advertising ID, click ID, attribution and deep link, adds Adjust's own ID, and puts them all in
 * the query of an https URL on BusDSchool_END_POINT. The link only reads the stored click ID, so
 * createBusDSchool_ClickID must run before it for click_id to be non-empty.
 */
package com.cyravio.busdrivingschool.Flowactivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;

import com.adjust.sdk.Adjust;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Pattern;

public class BusDS_AppUtils {
    public static final String BusDSchool_PREF_SETTINGS_NAME = "BusDSchool_pref_settings";
    public  static final String BusDSchool_PARAM_FIREBASE_INSTANCE_ID = "firebase_instance_id";
    public static final String BusDSchool_ADJUST_TOKEN = "YOUR_ADJUST_APP_TOKEN";
    public static final String BusDSchool_EVENT_TOKEN = "YOUR_ADJUST_EVENT_TOKEN";
    public static final String BusDSchool_PREF_KEY_CAMPAIGN = "BusDSchool_pref_campaign";
    public static final String BusDSchool_PREF_KEY_LINK = "BusDSchool_pref_link";
    public static final String BusDSchool_END_POINT = "tracker.example";
    public static final String BusDSchool_EVENT_PARAM_KEY = "eventValue";
    public static final String BusDSchool_PREF_KEY_ADJUST_ATTRIBUTE = "BusDSchool_pref_adjust_attribute";
    public static final String BusDSchool_PREF_KEY_SECOND_TIME = "BusDSchool_pref_second_time";
    public static final String BusDSchool_PREF_KEY_GPS_ADID = "BusDSchool_pref_gps_adid";
    /**
     * Preference key under which both saveBusDSchool_ClickId and getBusDSchool_ClickId store and
     * read the click ID.
     */
    public static final String BusDSchool_User_UUID = "user_uuid";

    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset, or "" when MD5 is unavailable.
     */
    private static String md5_BusDSchool(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

    /**
     * If any step throws, the exception is swallowed and "" is returned instead of a partial link.
     */
    public static String myBusDSchool_Link(final Context context)
    {
        String link = "";
        try {
            String campaign = getBusDSchool_Campaign(context);
            String gps_adid = getBusDSchool_GPSADID(context);
            String adid = Adjust.getAdid();
            String click_id = getBusDSchool_ClickId(context);
            String adjust_attribute = getBusDSchool_AdjustAttribute(context);
            String package_name = "com.cyravio.busdrivingschool";
            String deeplink = getBusDSchool_link(context);



            // Only the campaign, the attribution and the deep link are URL-encoded; gps_adid, adid
            // and click_id are appended as they are, and a null adid from Adjust appears as the
            // text "null".
            link = "https://" + BusDSchool_END_POINT + "?naming=" + URLEncoder.encode(campaign, "utf-8")
                    + "&gps_adid=" + gps_adid + "&adid=" + adid + "&package=" + package_name + "&click_id=" + click_id + "&adjust_attribution=" + URLEncoder.encode(adjust_attribute, "utf-8")
                    + "&deeplink=" + URLEncoder.encode(deeplink, "utf-8");

            Log.e("loadBusDSchool_link", link);
        } catch (final Exception ignored) {}

        return link;
    }

    public static void saveBusDSchool_AdjustAttribute(final Context context, final String attribute) {
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(BusDSchool_PREF_SETTINGS_NAME, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = preferences.edit();

            editor.putString(BusDSchool_PREF_KEY_ADJUST_ATTRIBUTE, attribute);
            editor.apply();
        }
    }

    public static String getBusDSchool_AdjustAttribute(final Context context)
    {
        return context.getSharedPreferences(BusDSchool_PREF_SETTINGS_NAME, Context.MODE_PRIVATE).getString(BusDSchool_PREF_KEY_ADJUST_ATTRIBUTE, "");
    }

    /**
     * This is the only saver that does not check context for null before using it.
     */
    public static void saveBusDSchool_SecondOpen(final Context context, final boolean isSecondOpen) {
        final SharedPreferences preferences = context.getSharedPreferences(BusDSchool_PREF_SETTINGS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(BusDSchool_PREF_KEY_SECOND_TIME, isSecondOpen);
        editor.apply();
    }

    public static boolean isBusDSchool_SecondOpen(final Context context) {
        return context.getSharedPreferences(BusDSchool_PREF_SETTINGS_NAME, Context.MODE_PRIVATE).getBoolean(BusDSchool_PREF_KEY_SECOND_TIME, false);
    }

    public static void saveBusDSchool_GPSADID(final Context context, final String gpsAdid) {
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(BusDSchool_PREF_SETTINGS_NAME, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = preferences.edit();

            editor.putString(BusDSchool_PREF_KEY_GPS_ADID, gpsAdid);
            editor.apply();
        }
    }

    public static String getBusDSchool_GPSADID(final Context context)
    {
        return context.getSharedPreferences(BusDSchool_PREF_SETTINGS_NAME, Context.MODE_PRIVATE).getString(BusDSchool_PREF_KEY_GPS_ADID, "");
    }

    public static void saveBusDSchool_ClickId(final Context context, final String click_id) {
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(BusDSchool_PREF_SETTINGS_NAME, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = preferences.edit();

            editor.putString(BusDSchool_User_UUID, click_id);
            editor.apply();
        }
    }

    /**
     * Returns the stored click ID, or creates one on the first call: a random UUID string with the
     * current epoch milliseconds appended is hashed to 32 hex characters and saved. apply()
     * updates the in-memory preferences at once, so later calls return the same value.
     */
    public static String createBusDSchool_ClickID(final Context context){
        String click_id = getBusDSchool_ClickId(context);
        if( click_id == null || click_id.isEmpty()) {
            String uuid = UUID.randomUUID().toString();
            uuid += new Date().getTime();
            click_id = md5_BusDSchool(uuid);

            saveBusDSchool_ClickId(context, click_id);
        }

        return click_id;
    }

    public static String getBusDSchool_ClickId(final Context context)
    {
        return context.getSharedPreferences(BusDSchool_PREF_SETTINGS_NAME, Context.MODE_PRIVATE).getString(BusDSchool_User_UUID, "");
    }

    public static void saveBusDSchool_link(final Context context, final String link) {
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(BusDSchool_PREF_SETTINGS_NAME, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = preferences.edit();

            editor.putString(BusDSchool_PREF_KEY_LINK, link);
            editor.apply();
        }
    }

    public static String getBusDSchool_Campaign(final Context context)
    {
        return context.getSharedPreferences(BusDSchool_PREF_SETTINGS_NAME, Context.MODE_PRIVATE).getString(BusDSchool_PREF_KEY_CAMPAIGN, "");
    }

    public static void saveBusDSchool_Campaign(final Context context, final String campaign) {
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(BusDSchool_PREF_SETTINGS_NAME, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = preferences.edit();

            editor.putString(BusDSchool_PREF_KEY_CAMPAIGN, campaign);
            editor.apply();
        }
    }

    // A campaign is valid when its first "_"-separated part is a UUID.
    public static boolean isValidBusDSchool_Campaign(final Context context)
    {
        boolean ret = false;
        try {
            String campaign = getBusDSchool_Campaign(context);
            // split("_") on an empty string yields one empty element, which the isEmpty check
            // rejects, so a campaign that was never saved is invalid.
            String []campaign_delim = campaign.split("_");

            if( campaign_delim.length > 0 && !campaign_delim[0].isEmpty() ) {
                // Matches 8-4-4-4-12 hex groups with optional braces. For example,
                // "123e4567-e89b-12d3-a456-426614174000_abc" is valid through its first part,
                // while "abc_def" is not.
                Pattern regex = Pattern.compile("^[{]?[0-9a-fA-F]{8}-([0-9a-fA-F]{4}-){3}[0-9a-fA-F]{12}[}]?$");
                java.util.regex.Matcher matcher = regex.matcher(campaign_delim[0]);
                ret = matcher.matches();
            }
        }catch (Exception e) {

        }
        return ret;
    }

    public static String getBusDSchool_link(final Context context)
    {
        return context.getSharedPreferences(BusDSchool_PREF_SETTINGS_NAME, Context.MODE_PRIVATE).getString(BusDSchool_PREF_KEY_LINK, "");
    }

    public static boolean hasBusDSchool_InternetConnected(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // isConnectedOrConnecting also treats a network that is still connecting as available.
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
