package com.code.bibleproject.remote;

// A section of the content config (/req/conf) that is the same in every language: the version of
// a data set on the server and where to download it.
public class BaseConfig {
    public int vc;
    public int configVersion;
    public String url;
}
