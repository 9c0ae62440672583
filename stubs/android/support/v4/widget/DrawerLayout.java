/*
 * Lays a hideable drawer view over the content.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 替身（stand-in）：代替 support-v4 的 DrawerLayout（仓库提供的 support-v4 r7 里没有）。
 * 带 layout_gravity 的子视图是抽屉：平时隐藏，openDrawer 时盖在内容之上；点抽屉外面或按返回键收起。
 */
public class DrawerLayout extends FrameLayout {
    private View mDrawer;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY) {
                mDrawer = getChildAt(i);
            }
        }
        mDrawer.setClickable(true);
        mDrawer.setVisibility(GONE);
    }

    /**
     * Ignores the gravity and just shows the drawer, unlike the support library, which slides in
     * the drawer with that gravity.
     */
    public void openDrawer(int gravity) {
        mDrawer.setVisibility(VISIBLE);
        requestFocus();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDrawer.getVisibility() == VISIBLE && ev.getAction() == MotionEvent.ACTION_DOWN
                && (ev.getX() < mDrawer.getLeft() || ev.getX() > mDrawer.getRight())) {
            mDrawer.setVisibility(GONE);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mDrawer.getVisibility() == VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mDrawer.setVisibility(GONE);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
