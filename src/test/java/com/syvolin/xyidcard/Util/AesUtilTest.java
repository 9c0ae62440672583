/*
 * Checks that set3DesString changes Chinese text and get3DesString restores it, and that getSign
 * gives 32 lowercase hex digits, equal for equal arguments and different when the last one
 * changes; also that 1000 draws of getRandomNum(1, 3) stay within 1 to 3.
 */
package com.syvolin.xyidcard.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {

    @Test
    public void desRoundTripAndSign() {
        String secret = AesUtil.set3DesString("证件照 id=42");
        assertNotEquals("证件照 id=42", secret);
        assertEquals("证件照 id=42", AesUtil.get3DesString(secret));
        assertEquals("", AesUtil.set3DesString(""));
        assertEquals("", AesUtil.get3DesString(""));

        String sign = AesUtil.getSign(200, "ok", "u1");
        assertTrue(sign.matches("[0-9a-f]{32}"));
        assertEquals(sign, AesUtil.getSign(200, "ok", "u1"));
        assertNotEquals(sign, AesUtil.getSign(200, "ok", "u2"));
    }

    @Test
    public void randomNumInRange() {
        for (int i = 0; i < 1000; i++) {
            int n = RandomUtil.getRandomNum(1, 3);
            assertTrue(n >= 1 && n <= 3);
        }
    }
}
