package com.brabevel.yyhttplibrary.Core;

import android.os.Handler;
import android.os.Looper;

import com.brabevel.yyhttplibrary.Bean.AppInfoBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 替身（stand-in）：代替厂商 yyhttplibrary 的 YYHttpSDK（厂商的应用信息服务无法获得）。
 * 向系统属性 yyhttp.base.url 指定的服务器 GET <base>/appinfo?package=<包名> 取应用信息 JSON，
 * 在后台线程请求，在主线程回调。
 */
public class YYHttpSDK {
    private static final YYHttpSDK ourInstance = new YYHttpSDK();

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    private YYHttpSDK() {
    }

    public void getAPPInfo(final String packageName, final OnAppInfoBeanListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppInfoBean bean = null;
                String reason;
                String base = System.getProperty("yyhttp.base.url");
                if (base == null) {
                    reason = "未设置服务器地址 yyhttp.base.url";
                } else {
                    try {
                        HttpURLConnection conn = (HttpURLConnection) new URL(base + "/appinfo?package="
                                + URLEncoder.encode(packageName, "UTF-8")).openConnection();
                        conn.setConnectTimeout(5000);
                        conn.setReadTimeout(5000);
                        if (conn.getResponseCode() == 200) {
                            bean = parse(new JSONObject(read(conn.getInputStream())));
                            reason = "成功";
                        } else {
                            reason = "服务器错误：" + conn.getResponseCode();
                        }
                        conn.disconnect();
                    } catch (Exception e) {
                        reason = "请求失败：" + e;
                    }
                }
                final AppInfoBean result = bean;
                final String msg = reason;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.result(result != null, msg, result);
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private static AppInfoBean parse(JSONObject json) throws Exception {
        AppInfoBean bean = new AppInfoBean();
        for (Field field : AppInfoBean.class.getDeclaredFields()) {
            if (json.has(field.getName())) {
                field.setAccessible(true);
                field.set(bean, field.getType() == int.class
                        ? json.getInt(field.getName()) : json.getString(field.getName()));
            }
        }
        return bean;
    }

    public interface OnAppInfoBeanListener {
        void result(boolean success, String reason, AppInfoBean appInfoBean);
    }
}
