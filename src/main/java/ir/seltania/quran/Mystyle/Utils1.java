/*
 * Holds two helpers. One checks on an instance whether a network is connected. The other, a static
 * method, rewrites ASCII digits as Arabic-Indic digits by code point offset.
 */
package ir.seltania.quran.Mystyle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils1 {

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so both that case and a
        // network that is not connected give false.
        return info != null && info.isConnected();
    }

    /**
     * Writes the digits 0 to 9 as Arabic-Indic digits, e.g. "12" becomes "١٢"; other characters stay.
     */
    public static String ConvertArabic(String number) {
        // A null number throws NullPointerException here, and an empty string comes back empty.
        char[] chars = number.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                // Arabic-Indic digits run in order from U+0660, so adding a digit's offset from
                // '0' maps '7' (offset 7) to U+0667.
                chars[i] = (char) ('٠' + chars[i] - '0');
            }
        }
        return new String(chars);
    }
}
