package com.calldorado.android.ui.FollowUpList;

import app.core.FollowUpItem;

/**
 * Told which row of the follow-up list was tapped.
 */
public interface FollowUpListItemCallback {
    /**
     * Receives the row's data item rather than its view or position.
     */
    void onItemClicked(FollowUpItem item);
}
