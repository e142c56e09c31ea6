/*
 * Keeps ImageChooseActivity's selectedIndex and counter in step with the picker: once scrolling
 * goes idle, the first fully visible card becomes the selection.
 */
package com.code.bibleproject.app.callback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.activity.ImageChooseActivity;

// When the picker stops, the background in view is the chosen one and the counter follows it.
public final class ChooseScrollListener extends RecyclerView.OnScrollListener {
    public final ImageChooseActivity activity;
    public final LinearLayoutManager layoutManager;

    public ChooseScrollListener(ImageChooseActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        // NO_POSITION, when no card is fully in view, leaves the old selection. The counter is
        // 1-based: position 0 of 5 shows 1/5.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION) {
            activity.selectedIndex = position;
            activity.counterText.setText(position + 1 + "/" + activity.imageCount);
        }
    }
}
