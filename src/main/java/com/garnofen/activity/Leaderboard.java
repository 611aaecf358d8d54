package com.garnofen.activity;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.LeaderScoreFragment;
import unnamed.LeaderTimeFragment;
import unnamed.TabPagerAdapter;

/**
 * The best scores and the fastest simulator times of all users, in two tabs.
 */
public class Leaderboard extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        TabPagerAdapter pages = new TabPagerAdapter(getSupportFragmentManager());
        pages.addFragment(new LeaderScoreFragment(), "SCORE");
        pages.addFragment(new LeaderTimeFragment(), "TIME");
        showTabs("Leaderboard", pages);
    }
}
