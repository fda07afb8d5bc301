/*
 * Static values read by name: TEL, and the Uri fields in UrlUtil. Each Uri is parsed once, when
 * the nested class is first initialised, rather than at every use.
 */
package cg.ongsala.sala.utils;

import android.net.Uri;

/** The organisation's contact number and web addresses, shown on the about sheet. */
public class Constant {

    /** Digits only: used as a tel: number and as an SMS address. */
    public static String TEL = "000000000";

    /**
     * Uri.parse does no checking, so each address is kept exactly as written.
     */
    public static class UrlUtil {
        public static Uri FACEBOOK_URL = Uri.parse("https://www.facebook.com/exampleorg");
        public static Uri INSTAGRAM_URL = Uri.parse("https://www.instagram.com/exampleorg/");
        public static Uri TWITTER_URL = Uri.parse("https://twitter.com/exampleorg");
        public static Uri SITE_URL = Uri.parse("https://exampleorg.example/");
        public static Uri CGU_URL = Uri.parse("https://exampleorg.example/cgu/");
    }
}
