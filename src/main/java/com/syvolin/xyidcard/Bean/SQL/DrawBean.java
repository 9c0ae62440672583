/*
 * One saved photo record: the database row ID, the record's own draw ID, and the paths of the
 * saved image and of its source image.
 */
package com.syvolin.xyidcard.Bean.SQL;

/**
 * 历史记录：一张保存的证件照
 */
public class DrawBean {
    private Long mId;
    private String mDrawID;
    private String mImgPath;
    private String mSrcPath;

    public DrawBean(Long id, String drawID, String imgPath, String srcPath) {
        mId = id;
        mDrawID = drawID;
        mImgPath = imgPath;
        mSrcPath = srcPath;
    }

    public String getDrawID() {
        return mDrawID;
    }

    public String getImgPath() {
        return mImgPath;
    }

    String getSrcPath() {
        return mSrcPath;
    }
}
