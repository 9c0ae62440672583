package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 替身（stand-in）：代替厂商 yyviewsdklibrary 的 MyNameDetailView，一行文字（布局中 yy:name="@string/..."），点击回调 onItemClick。
 */
public class MyNameDetailView extends TextView {

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(attrs.getAttributeResourceValue(TitleBarView.NAMESPACE, "name", 0));
        setPadding(48, 40, 48, 40);
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v);
            }
        });
    }

    public interface onItemClickListener {
        void onItemClick(View v);

        void onChecked(boolean isChecked);
    }
}
