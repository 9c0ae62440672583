/*
 * Builds Android dialogs from layout resources in centered, bottom-anchored and full-screen
 * shapes, some with an overlay window type so they can appear over other apps. The helper methods
 * build on these factories: they fill the views, wire the buttons, and report taps through
 * callback interfaces. The static field dialog holds the current confirm dialog. The instance
 * field mDialogButtom holds the current bottom sheet; the three bottom-sheet helpers share it, and
 * so do the row-click handlers in the inner adapters. Each helper dismisses its still-showing
 * predecessor before creating a new one. The bottom-sheet helpers and adapters are instance
 * members, so callers reach them through getInstance.
 */
package com.syvolin.xyidcard.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.xyidcard.AD.MyApp;
import com.syvolin.xyidcard.AD.OnBasicListener;
import com.syvolin.xyidcard.R;

import java.util.List;

public class LayoutDialogUtil {
    /**
     * Bottom sheet currently tracked. It is reassigned by each bottom-sheet helper and dismissed
     * by their buttons and by row clicks in MenuAdapter and MenuListAdapter.
     */
    private Dialog mDialogButtom;
    /**
     * Static so that a later showSureDialog call can dismiss a confirm dialog that is still
     * showing. It is reset to null when either button closes the dialog.
     */
    private static Dialog dialog;
    private Intent mIntent;

    /**
     * Created eagerly when the class loads. With the constructor private, getInstance is the only
     * way to reach the instance helpers and the inner adapter classes.
     */
    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private LayoutDialogUtil() {
    }

    // 普通居中弹框
    public static Dialog createDailog(Context context, int resource) {
        Dialog mDialog = new Dialog(context);
        try {
            // Android requires window features to be requested before content is set, so this must
            // stay ahead of setContentView.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(resource);
            Window mWindow = mDialog.getWindow();
            mWindow.setBackgroundDrawableResource(R.drawable.dialog_bg);

            WindowManager.LayoutParams params = mWindow.getAttributes();


            // With WRAP_CONTENT in both directions, the dialog takes the size of the inflated
            // layout and sits in the middle of the screen.
            mWindow.setGravity(Gravity.CENTER);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(params);
            // Everything runs inside one try. On any exception the stack trace is printed and the
            // dialog is still returned, possibly without being shown, so callers must not assume
            // it is visible.
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    // 系统空间弹框引导权限
    public static Dialog createSysDailog(Context context, int resource) {
        Dialog mDialog = new Dialog(context);
        // If CheckUtil.checkOp returns false, the user is sent to the floating-window permission
        // screen, but the dialog is still built and shown right after.
        boolean isPermission = CheckUtil.checkOp(context);
        if (!isPermission) {
            CheckUtil.gotoFloatPermissionSetting(context);
        }
        try {

            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(resource);
            Window mWindow = mDialog.getWindow();
            mWindow.setBackgroundDrawableResource(R.drawable.dialog_bg);

            WindowManager.LayoutParams params = mWindow.getAttributes();


            mWindow.setGravity(Gravity.CENTER);
            // From API 26 (O), apps must use TYPE_APPLICATION_OVERLAY for windows over other apps.
            // Older versions use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                mWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(params);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

            // A failure while building or showing, such as the window manager rejecting the
            // overlay type, opens the permission setting screen again.
            CheckUtil.gotoFloatPermissionSetting(context);
        }
        return mDialog;
    }


    // 底部弹框
    public static Dialog createBottomDailog(Context context, int resource) {
        Dialog mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // The permission check and overlay type below apply only when the caller passes the MyApp
        // application object. A non-activity context has no window token of its own, so it needs
        // an overlay window. An Activity context gets an ordinary dialog window.
        if (context instanceof MyApp) {
            boolean isPermission = CheckUtil.checkOp(context);
            if (!isPermission) {
                CheckUtil.gotoFloatPermissionSetting(context);
            }
        }

        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(resource);
            Window mWindow = mDialog.getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            mWindow.setGravity(Gravity.BOTTOM);

            if (context instanceof MyApp) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    mWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            // Full width with content height, anchored by Gravity.BOTTOM, which gives a sheet
            // across the bottom edge.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(params);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    // 底部弹框新状态（完全铺满）
    public static Dialog createBottomDailogNew(Context context, int resource, boolean isSysDialog) {
        Dialog mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // Unlike createBottomDailog, the caller picks the overlay path explicitly instead of it
        // being inferred from the context type.
        if (isSysDialog) {
            boolean isPermission = CheckUtil.checkOp(context);
            if (!isPermission) {
                CheckUtil.gotoFloatPermissionSetting(context);
            }
        }

        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(resource);
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);

            if (isSysDialog) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions makes the window fill the screen, so the layout
            // itself decides where its visible part sits.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    /**
     * Shows a two-button confirm dialog with dialog_xy_sure. It uses the overlay factory for the
     * MyApp context and the plain centered factory otherwise. isRed and isCenter affect only the
     * content text. Any exception is printed and swallowed, so no dialog may appear and no
     * callback fires.
     */
    public static void showSureDialog(final Context context, String title, String content, boolean isRed, boolean isCenter, String cancel, String sure, final OnResultClickListener onResultClickListener) {
        try {
            // Only one confirm dialog is tracked. A replaced one closes here without its listener
            // ever being called.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            if (context instanceof MyApp) {
                dialog = createSysDailog(context, R.layout.dialog_xy_sure);
            } else {
                dialog = createDailog(context, R.layout.dialog_xy_sure);
            }
            // Back presses and outside touches cannot close it, so the user's answer arrives only
            // through the two buttons below.
            dialog.setCancelable(false);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView tv_content = dialog.findViewById(R.id.id_content);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = dialog.findViewById(R.id.tv_sure);

            tv_title.setText(title);
            tv_content.setText(content);
            if (isRed) {
                tv_content.setTextColor(Color.RED);
            }
            if (isCenter) {
                tv_content.setGravity(Gravity.CENTER);
            }
            tv_cancel.setText(cancel);
            tv_sure.setText(sure);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared field is cleared so the next showSureDialog sees nothing to
                    // dismiss. The listener is optional and gets false for cancel, true for
                    // confirm.
                    dialog.dismiss();
                    dialog = null;
                    if (onResultClickListener != null) {
                        onResultClickListener.result(false);
                    }
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = null;
                    if (onResultClickListener != null) {
                        onResultClickListener.result(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 弹框引导权限
    public static Dialog createTestDailog(Context context, int resource) {
        // Same permission handling and overlay type as createSysDailog. Here the overlay type is
        // set unconditionally, with a transparent background and full-screen size instead of
        // wrap-content.
        Dialog mDialog = new Dialog(context);
        boolean isPermission = CheckUtil.checkOp(context);
        if (!isPermission) {
            CheckUtil.gotoFloatPermissionSetting(context);
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(resource);
            Window mWindow = mDialog.getWindow();
            mWindow.setBackgroundDrawableResource(R.color.transparent);

            WindowManager.LayoutParams params = mWindow.getAttributes();

            mWindow.setGravity(Gravity.CENTER);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                mWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mWindow.setAttributes(params);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            CheckUtil.gotoFloatPermissionSetting(context);
        }
        return mDialog;
    }

    /**
     * Shows a bottom menu built from list. Row clicks report the row's index and the cancel button
     * reports -1. The height logic tolerates a null list, but the ems loop below needs list and
     * every name to be non-null.
     */
    public void buttomMenuDialog(Context context, List<MenuBean> list, final EditDialogUtil.OnMenuClickListener
            onMenuClickListener, boolean isDetailRed) {
        if (mDialogButtom != null && mDialogButtom.isShowing()) {
            mDialogButtom.dismiss();
        }

        mDialogButtom = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_chose_method);
        ListView listView = mDialogButtom.findViewById(R.id.id_listview);
        TextView cancel = mDialogButtom.findViewById(R.id.id_cancel);


        if (list != null) {
            // Longer lists get a fixed 500dp height so they scroll inside the sheet. For example,
            // 12 items give a 500dp ListView, while 9 items wrap their content.
            if (list.size() > 9) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dip2px(context, 500));
                listView.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                listView.setLayoutParams(params);
            }
        }

        // 取最长菜单名的字数，用于统一名称宽度
        int ems = 0;
        // For example, names "Copy" and "Delete" give ems 6. Each row's name view is then set to 6
        // ems, so the detail columns line up.
        for (MenuBean menuBean : list) {
            if (menuBean.getName().length() >= ems) {
                ems = menuBean.getName().length();
            }
        }

        listView.setAdapter(new MenuAdapter(context, ems, list, onMenuClickListener, isDetailRed));

        // -1 can never be a row position, since rows run from 0 to size minus 1, so the listener
        // can tell cancel apart from a choice.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();

                if (onMenuClickListener != null) {
                    onMenuClickListener.click(-1);
                }
            }
        });

    }

    /**
     * Receives true when the confirm button was tapped and false for cancel.
     */
    public interface OnResultClickListener {
        void result(boolean isSure);
    }

    /**
     * img is a drawable resource id, and 0 means no icon. An empty or null detail hides the detail
     * line in MenuAdapter.
     */
    public static class MenuBean {
        private int img;
        private String name;
        private String detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * Rows of icon, name and detail for the permission sheet. Each getView inflates a fresh row
     * and ignores convertView. Rows have no click handler; the user answers only through the
     * sheet's two buttons.
     */
    public class PermissionAdapter extends BaseAdapter {
        Context mContext;
        List<PermissionBean> mList;
        EditDialogUtil.OnMenuClickListener mOnMenuClickListener;

        public PermissionAdapter(Context context, List<PermissionBean> list) {
            mContext = context;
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
            View layout = View.inflate(mContext, R.layout.item_bottom_permission, null);
            TextView tv_name = layout.findViewById(R.id.id_name);
            TextView tv_detail = layout.findViewById(R.id.id_detail);
            ImageView img = layout.findViewById(R.id.id_img);

            PermissionBean bean = mList.get(position);
            // The concatenation turns a null name or detail into the text "null" instead of
            // passing null to setText.
            tv_name.setText("" + bean.getName());
            tv_detail.setText("" + bean.getDetail());

            int imgId = bean.getImg();
            // An id of 0 hides the icon. Any other value is loaded by Glide with the application
            // context, so the load is tied to the application rather than the dialog.
            if (imgId == 0) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                try {
                    Glide.with(MyApp.getContext()).load(imgId).into(img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return layout;
        }
    }

    /**
     * Rows for buttomMenuDialog. A row click dismisses the shared mDialogButtom and then reports
     * the row's position. This works because buttomMenuDialog assigns mDialogButtom before it sets
     * this adapter.
     */
    public class MenuAdapter extends BaseAdapter {
        Context mContext;
        int mEms;
        List<MenuBean> mList;
        EditDialogUtil.OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuAdapter(Context context, int ems, List<MenuBean> list, EditDialogUtil.OnMenuClickListener listener, boolean isDetailRed) {
            mContext = context;
            mEms = ems;
            mList = list;
            mOnMenuClickListener = listener;
            mIsDetailRed = isDetailRed;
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
            View layout = View.inflate(mContext, R.layout.item_bottom_menu, null);
            TextView tv_name = layout.findViewById(R.id.id_name);
            TextView tv_detail = layout.findViewById(R.id.id_detail);
            ImageView img = layout.findViewById(R.id.id_img);

            // mEms comes from the longest name, so every name column has the same width whatever
            // its own length.
            tv_name.setEms(mEms);

            MenuBean bean = mList.get(position);
            String detail = bean.getDetail();
            if (TextUtils.isEmpty(detail)) {
                tv_detail.setVisibility(View.GONE);
            } else {
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setText(detail);
                // Only shown details are coloured: red when isDetailRed is set, gray otherwise.
                if (mIsDetailRed) {
                    tv_detail.setTextColor(Color.RED);
                } else {
                    tv_detail.setTextColor(Color.GRAY);
                }
            }
            tv_name.setText("" + bean.getName());

            int imgId = bean.getImg();
            if (imgId == 0) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                try {
                    Glide.with(MyApp.getContext()).load(imgId).into(img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogButtom.dismiss();

                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(position);
                    }
                }
            });

            return layout;
        }
    }

    /**
     * Shows the permission list sheet. Confirm calls result(true, "") and cancel calls
     * result(false, ""); both dismiss the sheet first. The list's row count drives the ListView
     * with no height cap.
     */
    public void buttomPermissonDialog(Context context, List<PermissionBean> list, final OnBasicListener
            onBasicListener) {
        if (mDialogButtom != null && mDialogButtom.isShowing()) {
            mDialogButtom.dismiss();
        }

        mDialogButtom = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_ask_permission);
        ListView listView = mDialogButtom.findViewById(R.id.id_listview);
        TextView tv_cancel = mDialogButtom.findViewById(R.id.id_cancel);
        TextView tv_sure = mDialogButtom.findViewById(R.id.id_sure);

        listView.setAdapter(new PermissionAdapter(context, list));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();

                if (onBasicListener != null) {
                    onBasicListener.result(false, "");
                }
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();

                if (onBasicListener != null) {
                    onBasicListener.result(true, "");
                }
            }
        });

    }

    /**
     * Variant of buttomMenuDialog using dialog_chose_list and name-only rows. It has no height cap
     * and no ems alignment, and cancel still reports -1.
     */
    public void buttomMenuListDialog(Context context, List<MenuBean> list, final EditDialogUtil.OnMenuClickListener
            onMenuClickListener, boolean isDetailRed) {
        if (mDialogButtom != null && mDialogButtom.isShowing()) {
            mDialogButtom.dismiss();
        }

        mDialogButtom = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_chose_list);
        ListView listView = mDialogButtom.findViewById(R.id.id_listview);
        TextView cancel = mDialogButtom.findViewById(R.id.id_cancel);

        listView.setAdapter(new MenuListAdapter(context, list, onMenuClickListener, isDetailRed));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();

                if (onMenuClickListener != null) {
                    onMenuClickListener.click(-1);
                }
            }
        });

    }

    /**
     * Shows only each MenuBean's name. A row click dismisses the shared sheet and reports the
     * row's position, the same as MenuAdapter.
     */
    public class MenuListAdapter extends BaseAdapter {
        Context mContext;
        List<MenuBean> mList;
        EditDialogUtil.OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuListAdapter(Context context, List<MenuBean> list, EditDialogUtil.OnMenuClickListener listener, boolean isDetailRed) {
            mContext = context;
            mList = list;
            mOnMenuClickListener = listener;
            mIsDetailRed = isDetailRed;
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
            View layout = View.inflate(mContext, R.layout.item_bottom_list, null);
            TextView tv_name = layout.findViewById(R.id.id_name);

            MenuBean bean = mList.get(position);
            tv_name.setText("" + bean.getName());

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogButtom.dismiss();

                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(position);
                    }
                }
            });

            return layout;
        }
    }

    /**
     * Same shape as MenuBean, used by PermissionAdapter. An img of 0 hides the row's icon.
     */
    public static class PermissionBean {
        private int img;
        private String name;
        private String detail;

        public PermissionBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }


    public interface setOnSureListener {
        void sureClick(boolean isSelected);
    }
}
