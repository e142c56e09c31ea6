package com.code.bibleproject.daily_img.basic;

// A picture and its version; a new version bypasses the cached copy.
public class ImgInfo {
    public String imgUrl;
    public int imgConfVersion;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgConfVersion() {
        return imgConfVersion;
    }
}
