/*
 * Converts between lists of 3×3 lock-pattern cells and a string, hashes patterns with SHA-1, and
 * builds random patterns. Each cell maps to the id column + row * 3, stored as one byte per cell.
 * stringToPattern reverses patternToString, and patternToSha1 hashes that same string, so all
 * three depend on the same numbering. randomPattern grows a path using the same ids and then turns
 * them into cells.
 */
package com.obnomex.smart.applock.locksystem.lockpattern.widget;

import android.util.Log;

import com.obnomex.smart.applock.locksystem.lockpattern.collect.ListUtils;
import com.obnomex.smart.applock.locksystem.lockpattern.util.RandomUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PatternUtils {

    private static final String TAG = PatternUtils.class.getName();

    /**
     * Private so the class is used only through its static helpers.
     */
    private PatternUtils() {
    }

    /**
     * Returns "" for a null list; otherwise each cell becomes one byte, e.g. row 2, column 1 gives
     * 1 + 2 * 3 = 7, so the string has one character per cell.
     */
    public static String patternToString(final List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        final int patternSize = pattern.size();

        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            res[i] = (byte) (cell.column + cell.row * 3);
        }
        try {
            return new String(res, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }


    /**
     * Picks a random start cell, then keeps looking for an unused cell nearest the last one,
     * widening the search ring by ring, so consecutive cells tend to lie close together.
     */
    public static ArrayList<LockPatternView.Cell> randomPattern(final int size) {
        // Only 1 to 9 cells are accepted because the grid has nine cells and an id is never
        // reused.
        if (size <= 0 || size > 9) {
            throw new IndexOutOfBoundsException("`size` must be in " +
                    "range [1, `LockPatternView.MATRIX_SIZE`]");
        }

        final List<Integer> ids = ListUtils.newArrayList();
        int next = RandomUtils.randomInt(9);

        ids.add(next);

        while (ids.size() < size) {

            Log.d(TAG, " >> lastId = " + next);

            final int row = next / 3;
            final int col = next % 3;

            // Largest ring distance to try from this cell; e.g. the centre id 4 has row 1 and
            // column 1, giving max(max(1, 2), max(1, 2)) = 2.
            final int maxD = Math.max(Math.max(row, 3 - row), Math.max(col, 3 - col));

            // Reset to -1 so the loops below can tell whether any side gave an unused cell.
            next = -1;

            // The ring at this distance spans rows startRow..endRow and columns startCol..endCol;
            // parts outside the grid are skipped by the side checks and the clamped ranges.
            for (int distance = 1; distance <= maxD; distance++) {
                final int startRow = row - distance;
                final int startCol = col - distance;
                final int endRow = row + distance;
                final int endCol = col + distance;

                // Try the four sides of the ring around the last cell in random order
                for (final int side : RandomUtils.shuffledIndices(4)) {
                    switch (side) {
                        case 0: // top side
                            if (startRow >= 0) {
                                // Tries the columns along the top row in shuffled order and keeps
                                // the first id not already used.
                                for (int d : RandomUtils.shuffledRange(Math.max(0, startCol), Math.min(3, endCol + 1))) {
                                    next = d + startRow * 3;
                                    if (!ids.contains(next)) {
                                        break;
                                    } else {
                                        // Already used, so next is cleared; if every candidate is
                                        // used, next stays -1 and the next side is tried.
                                        next = -1;
                                    }
                                }
                            }
                            break;

                        case 1: // right side
                            if (endCol < 3) {
                                for (int d : RandomUtils.shuffledRange(Math.max(0, startRow + 1), Math.min(3, endRow + 1))) {
                                    next = d * 3 + endCol;
                                    if (!ids.contains(next)) {
                                        break;
                                    } else {
                                        next = -1;
                                    }
                                }
                            }
                            break;

                        case 2: // left side
                            if (startCol >= 0) {
                                for (int d : RandomUtils.shuffledRange(Math.max(0, startRow + 1), Math.min(3, endRow))) {
                                    next = d * 3 + startCol;
                                    if (!ids.contains(next)) {
                                        break;
                                    } else {
                                        next = -1;
                                    }
                                }
                            }
                            break;

                        case 3: // bottom side
                            if (endRow < 3) {
                                for (int d : RandomUtils.shuffledRange(Math.max(0, startCol), Math.min(3, endCol))) {
                                    next = d + endRow * 3;
                                    if (!ids.contains(next)) {
                                        break;
                                    } else {
                                        next = -1;
                                    }
                                }
                            }
                            break;
                    }
                    if (next >= 0) {
                        break;
                    }
                }
                // Stops widening once a cell is found, so the nearest ring wins.
                if (next >= 0) {
                    break;
                }
            }
            ids.add(next);
        }

        final ArrayList<LockPatternView.Cell> pattern = ListUtils.newArrayList();

        for (final int id : ids) {
            pattern.add(LockPatternView.Cell.fromId(id));
        }
        return pattern;
    }

    /**
     * Each UTF-8 byte b becomes row b / 3 and column b % 3, e.g. 7 gives row 2, column 1; if the
     * encoding is unavailable the list is empty.
     */
    public static List<LockPatternView.Cell> stringToPattern(final String string) {
        List<LockPatternView.Cell> res = ListUtils.newArrayList();
        byte[] bytes;

        try {
            bytes = string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return res;
        }
        for (byte b : bytes) {
            res.add(LockPatternView.Cell.of(b / 3, b % 3));
        }
        return res;
    }

    /**
     * A null pattern hashes as an empty string; returns "" if SHA-1 or UTF-8 is unavailable.
     */
    public static String patternToSha1(final List<LockPatternView.Cell> pattern) {
        String patternString;
        final MessageDigest messageDigest;
        final byte[] hash;

        try {
            patternString = patternToString(pattern);
            messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(patternString.getBytes("UTF-8"));
            hash = messageDigest.digest();
            // Signum 1 makes the digest a non-negative number, so it prints as plain hex.
            final BigInteger bigInt = new BigInteger(1, hash);
            // Pads to two hex digits per byte, 40 for a 20-byte SHA-1 digest, so leading zero
            // bytes are kept; the null locale applies no localization.
            return String.format((Locale) null, "%0" + (hash.length << 1) + "x", bigInt).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
