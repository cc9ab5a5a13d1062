/*
 * Holds one string constant inside a nested class named permission, reachable as
 * Manifest.permission.C2D_MESSAGE.
 */
package com.DalbeLor.real.love.calculator.lovetest;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.freehappshub.true.love.calculator.real.lovecalculator.permission.C2D_MESSAGE";
    }
}
