/*
 * Names the SharedPreferences file and its keys. The result and scan screens read the two names
 * with them.
 */
package com.DalbeLor.real.love.calculator.lovetest;

public class Storeprefrences {

    public static String PREFS_NAAME = "gg";
    public static String MY_NAME = "QUILLTOP";
    public static String MY_DP = "hghkjku";

    public static String HER_NAME = "hh";
    public static String HER_DP = "hh21ee";


}
