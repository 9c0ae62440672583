/*
 * Plain JUnit without Robolectric: 300 draws of getRandomNum(-1, 1) must all lie in range and
 * together give exactly three distinct values.
 */
package com.syvolin.xyidcard.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class RandomUtilTest {

    // 区间两端都能取到，含 0 与负数
    @Test
    public void everyNumberOfTheRangeComesOut() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            int n = RandomUtil.getRandomNum(-1, 1);
            assertTrue(n >= -1 && n <= 1);
            seen.add(n);
        }
        assertEquals(3, seen.size());
    }
}
