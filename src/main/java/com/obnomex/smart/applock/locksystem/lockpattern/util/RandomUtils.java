package com.obnomex.smart.applock.locksystem.lockpattern.util;

import java.util.Random;

public class RandomUtils {

    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /**
     * A value in [0, n).
     */
    public static int randomInt(int n) {
        return RANDOM.nextInt(n);
    }

    /**
     * A random permutation of 0..n-1.
     */
    public static int[] shuffledIndices(int n) {
        return shuffledRange(0, n);
    }

    /**
     * A random permutation of start..end-1; empty when end is not above start.
     */
    public static int[] shuffledRange(int start, int end) {
        int[] res = new int[Math.max(0, end - start)];
        for (int i = 0; i < res.length; i++) {
            int j = RANDOM.nextInt(i + 1);
            res[i] = res[j];
            res[j] = start + i;
        }
        return res;
    }
}
