/*
 * Keeps BibleReadFragment's header in step with its ViewPager2. On each page selection, the
 * zero-based position plus one becomes the chapter number shown beside the book name. Scroll and
 * scroll-state events are received but change nothing, and both mode values take the same steps on
 * selection.
 */
package app.fragment;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final int mode;
    public final BibleReadFragment owner;

    public PageChangeListener(BibleReadFragment bibleReadFragment, int mode) {
        this.mode = mode;
        this.owner = bibleReadFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        int mode = this.mode;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        int mode = this.mode;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.mode) {
            case 0:
                BibleReadFragment bibleReadFragment = this.owner;
                // ViewPager2 positions start at 0 while chapters start at 1, so page 0 shows
                // chapter 1 and page 4 shows chapter 5; spareCounter keeps that chapter number on
                // the fragment.
                bibleReadFragment.spareCounter = position + 1;
                // The book name is re-set on every selection from the fragment's bookName field,
                // so that field must already hold the current book before pages change.
                bibleReadFragment.tvBookName.setText(bibleReadFragment.bookName);
                bibleReadFragment.tvChapterNumber.setText(String.valueOf(bibleReadFragment.spareCounter));
                return;
            default:
                BibleReadFragment bibleReadFragment2 = this.owner;
                bibleReadFragment2.spareCounter = position + 1;
                bibleReadFragment2.tvBookName.setText(bibleReadFragment2.bookName);
                bibleReadFragment2.tvChapterNumber.setText(String.valueOf(bibleReadFragment2.spareCounter));
                return;
        }
    }
}
