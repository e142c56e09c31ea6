/*
 * Handler bound to the main looper, so its messages run on the UI thread whichever thread posts
 * them; it keeps a reference to the fragment that owns it.
 */
package com.code.bibleproject.bible.handler;

import android.os.Handler;
import android.os.Looper;

import app.fragment.BibleReadFragment;

// The reading tab's main-thread handler.
public class PageHandler extends Handler {
    public final BibleReadFragment owner;

    public PageHandler(BibleReadFragment owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }
}
