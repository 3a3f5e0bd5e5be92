/*
 * Creates an empty ArrayList whose element type the calling context infers.
 */
package com.obnomex.smart.applock.locksystem.lockpattern.collect;

import java.util.ArrayList;

public class ListUtils {

    private ListUtils() {
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<E>();
    }
}
