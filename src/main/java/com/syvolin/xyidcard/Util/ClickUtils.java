/*
 * Gives short sound and vibration feedback for touches. Each player and vibrator is created lazily
 * from the first Context passed in. It then stays cached in a static field for the rest of the
 * process, and later calls reuse it whatever context they pass. showClick has its own player,
 * while showVoice and onlyVice share a second one; both load the same raw sound. Every method
 * catches and logs its own exceptions, so a feedback failure never reaches the caller.
 */
package com.syvolin.xyidcard.Util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.syvolin.xyidcard.R;

public class ClickUtils {

    /**
     * Used only by showClick.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Shared by showVoice and onlyVice, so both drive the same playback.
     */
    private static MediaPlayer mediaPlayerVoice;
    /**
     * Shared by every vibrating method except the two-argument onlyVibrate.
     */
    private static Vibrator vibrator;
    /**
     * Used only by the two-argument onlyVibrate; it comes from the same system service as
     * vibrator.
     */
    private static Vibrator vibratorLong;

    /**
     * 短声音 + 振动
     *
     * @param context
     */
    public static void showClick(Context context) {
        try {

            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // An 80 ms pulse starts before the sound.
            vibrator.vibrate(80);

            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(context, R.raw.pointsound);
            }
            // MediaPlayer.create returns null if the sound cannot be prepared. start then throws
            // and the error is logged, and the field stays null so the next call tries again.
            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短声音 + 振动
     *
     * @param context
     */
    public static void showVoice(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);

            if (mediaPlayerVoice == null) {
                mediaPlayerVoice = MediaPlayer.create(context, R.raw.pointsound);
            }

            mediaPlayerVoice.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 轻轻振动
     *
     * @param context
     */
    public static void Click(Context context) {
        try {
            // 弱振动
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // A 30 ms pulse, shorter than the 80 ms used by the other single pulses.
            vibrator.vibrate(30);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单次
     *
     * @param context
     */
    public static void onlyVice(Context context) {
        try {
            if (mediaPlayerVoice == null) {
                mediaPlayerVoice = MediaPlayer.create(context, R.raw.pointsound);
            }
            mediaPlayerVoice.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单次
     *
     * @param context
     */
    public static void onlyVibrate(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单次
     *
     * @param context
     */
    public static void onlyVibrate(Context context, int time) {
        try {
            if (vibratorLong == null) {
                vibratorLong = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // time is the duration in milliseconds, passed straight to Vibrator.vibrate.
            vibratorLong.vibrate(time);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 长振动
     *
     * @param context
     */
    public static void longVibrate(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }

            // 强振动
            long[] pattern = {500, 300, 500, 300}; // 等待500毫秒，振动300毫秒，再等待500毫秒，振动300毫秒
            // The first entry is a delay, so the first pulse begins 500 ms after the call and the
            // whole pattern lasts 1600 ms.
            vibrator.vibrate(pattern, -1); // 如果是-1的话不重复

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
