/*
 * Shows saved photos from the history table in a grid and lets the user clear them all after a
 * confirmation. The grid is rebuilt in onResume, so records added on other screens appear on
 * return, and rebuilt again right after a clear. The table's order is reversed for display.
 * Tapping an item opens IDCardPreActivity with that item's index in the reversed list.
 */
package com.syvolin.xyidcard.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syvolin.xyidcard.AD.MyApp;
import com.syvolin.xyidcard.Bean.SQL.DrawBean;
import com.syvolin.xyidcard.Bean.SQL.DrawBeanSqlUtil;
import com.syvolin.xyidcard.R;
import com.syvolin.xyidcard.Util.LayoutDialogUtil;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.List;

public class HistoryActivity extends BaseActivity {
    private static final String TAG = "HistoryActivity";
    private TitleBarView mIdTitleBar;
    private LinearLayout mIdEmptyLayout;
    private GridView mIdListview;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than only in onCreate picks up saves made while this screen was in
        // the background.
        showListView();
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdEmptyLayout = (LinearLayout) findViewById(R.id.id_empty_layout);
        mIdListview = (GridView) findViewById(R.id.id_listview);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                List<DrawBean> drawBeans = DrawBeanSqlUtil.getInstance().searchAllRange();
                // With no records there is nothing to clear, so a warning is shown and the
                // confirmation dialog is skipped.
                if (drawBeans.size() == 0) {
                    ToastUtil.warning("请先添加内容");
                    return;
                }
                LayoutDialogUtil.showSureDialog(HistoryActivity.this, "温馨提示", "清空后将无法恢复，您确定要清空么？", true, true, "取消", "确定清空", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            // Deletes the records, then rebuilds the grid from the table so the
                            // empty layout shows.
                            DrawBeanSqlUtil.getInstance().delAll();
                            showListView();
                        }
                    }
                });
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    private void showListView() {
        List<DrawBean> drawBeans = DrawBeanSqlUtil.getInstance()
                .searchAllRange();
        // Reversal is only needed for a non-empty list; the empty layout is shown only when no
        // record exists.
        if (drawBeans.size() > 0) {
            Collections.reverse(drawBeans);
            mIdEmptyLayout.setVisibility(View.GONE);
        } else {
            mIdEmptyLayout.setVisibility(View.VISIBLE);

        }
        // A new adapter is set on each refresh instead of updating the old one in place.
        mIdListview.setAdapter(new NoteAdapter(drawBeans));
    }


    private class NoteAdapter extends BaseAdapter {
        List<DrawBean> mList;

        public NoteAdapter(List<DrawBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is not reused.
            convertView = View.inflate(HistoryActivity.this, R.layout.item_idcard, null);
            RoundedImageView idImg = (RoundedImageView) convertView.findViewById(R.id.id_img);
            DrawBean drawBean = mList.get(position);
            // Memory and disk caching are both off, so each row reads its image file again.
            Glide.with(MyApp.getContext()).load(drawBean.getImgPath())
                    .apply(
                            new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .fitCenter()
                    )
                    .into(idImg);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HistoryActivity.this, IDCardPreActivity.class);
                    // The position is an index into this adapter's reversed list, not into the
                    // table's own order.
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });


            return convertView;
        }
    }
}
