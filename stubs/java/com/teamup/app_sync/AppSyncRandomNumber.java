// Stand-in for com.teamup.app_sync.AppSyncRandomNumber: a random number with a given count of digits.
package com.teamup.app_sync;

import java.util.Random;

public class AppSyncRandomNumber {

    public static long generateRandomNumber(int digits) {
        long low = (long) Math.pow(10, digits - 1);
        long high = (long) Math.pow(10, digits);
        return low + (long) (new Random().nextDouble() * (high - low));
    }
}
