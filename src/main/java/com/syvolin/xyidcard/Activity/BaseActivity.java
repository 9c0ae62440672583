/*
 * Registers each activity with MyApp when it is created and unregisters it when it is destroyed,
 * so MyApp.exit can finish every screen still open.
 */
package com.syvolin.xyidcard.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.syvolin.xyidcard.AD.MyApp;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}
