/*
 * Left-pads an amount string with zeros to twelve characters.
 */
package com.meldavo.xl.util;

import org.apache.commons.lang.StringUtils;

public class Utils {

    public static String formatAmt(String amt) {

        // Null and empty input both give twelve zeros.
        if (StringUtils.isEmpty(amt)) {
            return "000000000000";
        }
        int length = amt.length();
        StringBuilder sb = new StringBuilder();

        // Shorter strings are padded, for example "100" becomes "000000000100". Strings of 12 or
        // more characters come back unchanged.
        if (length < 12) {
            for (int i = 0; i < 12 - length; i++) {
                sb.append("0");
            }
        }

        return sb.toString() + amt;
    }
}
