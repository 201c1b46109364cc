/*
 * Holds shared string constants: a preferences name and a log tag.
 */
package com.galrelin.mygascustomernew2.utils;

public class Constants
{
    public static final String PREFERENCES_NAME="";
    public static final String tag="tag";
}
