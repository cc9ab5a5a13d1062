/*
 * Static string lists shared across the app. Each starts empty, and nothing in this class adds to
 * them, so whatever code fills a list makes its contents visible to every other reader for the
 * life of the process.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import java.util.ArrayList;

public class MyData {

    public static ArrayList<String> sms_title = new ArrayList<String>();
    public static ArrayList<String> lovemessage = new ArrayList<String>();
    public static ArrayList<String> valentineday = new ArrayList<String>();
    public static ArrayList<String> lovequotes = new ArrayList<String>();
    public static ArrayList<String> i_lovequotes = new ArrayList<String>();
    public static ArrayList<String> romantic = new ArrayList<String>();
    public static ArrayList<String> ascii = new ArrayList<String>();
    public static ArrayList<String> cutelove = new ArrayList<String>();
    public static ArrayList<String> fb = new ArrayList<String>();
    public static ArrayList<String> urdu = new ArrayList<String>();

    /**
     * These five lists are declared apart from the ten above but work the same way: mutable,
     * static and empty at start.
     */
    public static ArrayList<String> fav_list = new ArrayList<String>();
    public static ArrayList<String> p_lost = new ArrayList<String>();
    public static ArrayList<String> p_tied = new ArrayList<String>();
    public static ArrayList<String> p_nr = new ArrayList<String>();
    public static ArrayList<String> p_point = new ArrayList<String>();
}
