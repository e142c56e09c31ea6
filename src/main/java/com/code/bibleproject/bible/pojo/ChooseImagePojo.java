package com.code.bibleproject.bible.pojo;

// A share background in the picker: a bundled drawable (local) or a remote picture.
public class ChooseImagePojo {
    public int imgId;
    public boolean local;
    public String url;

    public final int getImgId() {
        return imgId;
    }

    public final void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public final boolean isLocal() {
        return local;
    }

    public final void setLocal(boolean local) {
        this.local = local;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
