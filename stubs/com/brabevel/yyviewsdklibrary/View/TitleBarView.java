package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 替身（stand-in）：代替厂商 yyviewsdklibrary 的 TitleBarView。
 * 一行三个子视图：返回、标题、菜单（依次为第 0、1、2 个子视图）。
 * 标题与菜单文字在布局中以 yy:title、yy:menu 设置（xmlns:yy="http://schemas.brabevel.com/yyview"）。
 */
public class TitleBarView extends LinearLayout {
    public static final String NAMESPACE = "http://schemas.brabevel.com/yyview";
    private onItemClickListener mOnItemClickListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        String menu = attrs.getAttributeValue(NAMESPACE, "menu");
        addItem("返回", 0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onBackClick(v);
                }
            }
        });
        addItem(attrs.getAttributeValue(NAMESPACE, "title"), 1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClick(v);
                }
            }
        });
        TextView menuView = addItem(menu, 0);
        menuView.setVisibility(menu == null ? GONE : VISIBLE);
        menuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMenuClick(v);
                }
            }
        });
    }

    private TextView addItem(String text, float weight) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setPadding(24, 24, 24, 24);
        addView(textView, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return textView;
    }

    public void setTitle(String title) {
        ((TextView) getChildAt(1)).setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View v);

        void onMenuClick(View v);

        void onTitleClick(View v);
    }
}
