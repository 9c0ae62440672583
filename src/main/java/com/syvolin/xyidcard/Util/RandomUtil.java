/*
 * Static helpers for random integers and alphanumeric strings, each using a new Random per call.
 */
package com.syvolin.xyidcard.Util;

import java.util.Random;

public class RandomUtil {

    public static int getRandomNum(int start, int end) {
        Random random = new Random();
        // Both ends are inclusive, and end must not be below start. For example, 3 and 5 give
        // nextInt(3) + 3, so 3, 4 or 5.
        return random.nextInt(end - start + 1) + start;
    }

    // 随机生成字母和数字
    public static String getRandomString(int length) { //length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

}
