package com.code.bibleproject.remote;

// One section of the content config (/req/conf): the version of a data set on the server and
// where to download it.
public class LangConfig {
    public int vc;
    public int configVersion;
    public String lang;
    public String url;
}
