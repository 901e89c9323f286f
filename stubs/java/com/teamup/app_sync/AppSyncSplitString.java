// Stand-in for com.teamup.app_sync.AppSyncSplitString: one piece of a text split on a literal delimiter.
package com.teamup.app_sync;

import java.util.regex.Pattern;

public class AppSyncSplitString {

    public static String spit(String text, String delimiter, int index) {
        return text.split(Pattern.quote(delimiter))[index];
    }
}
