/*
 * Caches a verse row's text and badge views so recycled rows skip view lookups.
 */
package app.adapter;

import android.widget.TextView;

public final class VerseHolder {
    public TextView verseText;
    public TextView badge;
}
