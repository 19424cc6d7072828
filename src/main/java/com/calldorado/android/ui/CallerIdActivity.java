/*
 * Shows the follow-up list for one screen. It reads a serialized FollowUpList from the intent and
 * picks the screen by the int extra. It then builds a header row, one row per action and a final
 * ad row. It also creates and loads a BannerAd2 for the configured ad unit and releases it in
 * onDestroy. The running instance is exposed statically so that list code can reach the banner and
 * the follow-up texts.
 */
package com.calldorado.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import app.core.AdUnit;
import app.core.AdView2;
import app.core.BannerAd2;
import app.core.FollowUpAction;
import app.core.FollowUpItem;
import app.core.FollowUpList;
import app.core.FollowUpScreen;

import com.calldorado.android.R;
import com.calldorado.android.ui.FollowUpList.FollowUpListAdapter;

import java.util.ArrayList;

/**
 * The follow-up list: a header, one row per action of the chosen screen, and the banner row.
 */
public class CallerIdActivity extends Activity {

    public static final String EXTRA_FOLLOW_UP_LIST = "followUpList";
    public static final String EXTRA_SCREEN_TYPE = "screenType";

    public static final int TYPE_HEADER = 100;
    public static final int TYPE_ACTION = 150;
    public static final int TYPE_AD = 200;

    private static CallerIdActivity instance;

    private final ArrayList<FollowUpItem> rows = new ArrayList<>();
    private AdView2 followUpAdView;

    public static CallerIdActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the adapter is made, since the adapter captures the instance.
        instance = this;

        FollowUpList followUpList = (FollowUpList) getIntent().getSerializableExtra(EXTRA_FOLLOW_UP_LIST);
        // A missing extra falls back to a newly constructed FollowUpList instead of failing.
        if (followUpList == null) {
            followUpList = new FollowUpList();
        }
        // A missing screen type extra reads as 0.
        FollowUpScreen screen = followUpList.getScreenByType(getIntent().getIntExtra(EXTRA_SCREEN_TYPE, 0));
        rows.add(new FollowUpItem(TYPE_HEADER, screen.getType(), null));
        for (FollowUpAction action : screen.getActions()) {
            rows.add(new FollowUpItem(TYPE_ACTION, action.getName(), null));
        }
        // The ad row carries no text; its type alone marks where the banner goes.
        rows.add(new FollowUpItem(TYPE_AD, null, null));

        // Loading starts before the list is shown, so the banner may still be loading when the ad
        // row is bound.
        followUpAdView = new BannerAd2(new AdUnit(getString(R.string.followup_ad_unit_id)));
        followUpAdView.load(this);

        ListView listView = new ListView(this);
        listView.setAdapter(new FollowUpListAdapter(this, rows));
        setContentView(listView);
    }

    @Override
    protected void onDestroy() {
        followUpAdView.release();
        // Clears the static field only when it still points here. A newer instance created before
        // this one is destroyed stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Entry i of the follow-up texts, or null past their end.
     */
    public String getFollowUpText(int i) {
        String[] texts = getResources().getStringArray(R.array.followup_texts);
        // With three texts, an i from 0 to 2 returns a text and 3 returns null. A negative i
        // throws.
        return i < texts.length ? texts[i] : null;
    }

    public AdView2 getFollowUpAdView() {
        return followUpAdView;
    }

    /**
     * onCreate always appends a TYPE_AD row, so this is true once onCreate has run.
     */
    public boolean isAdInList() {
        for (FollowUpItem row : rows) {
            if (row.getType() == TYPE_AD) return true;
        }
        return false;
    }
}
