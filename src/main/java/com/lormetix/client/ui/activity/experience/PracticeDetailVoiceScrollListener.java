/*
 * Records which list rows are fully visible and tells the fragment to release the highlighted
 * audio row once that row is no longer entirely on screen. fragment must be set before scrolling
 * starts, because onScrolled writes both visible positions into it.
 */
package com.lormetix.client.ui.activity.experience;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class PracticeDetailVoiceScrollListener extends RecyclerView.OnScrollListener {
    PracticeDetailVoiceFragment fragment;
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        fragment.firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        fragment.lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

        // A playingPosition of -1 means no row is highlighted.
        if (fragment.playingPosition != -1){
            if (fragment.playingPosition < fragment.firstVisiblePosition || fragment.playingPosition > fragment.lastVisiblePosition){
                fragment.releaseAudioHighlight();
            }
        }

    }
}
