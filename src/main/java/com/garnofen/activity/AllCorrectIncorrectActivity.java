package com.garnofen.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import unnamed.BaseActivity2;
import unnamed.CompletedListFragment;
import unnamed.QuestionListFragment;
import unnamed.QuizListFragment;
import unnamed.TabPagerAdapter;
import unnamed.UnattemptedListFragment;

public class AllCorrectIncorrectActivity extends BaseActivity2 {

    @BindView(2131362463)
    Toolbar toolbar;
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558428);
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon(2131230915);
        this.toolbar.setNavigationOnClickListener(view -> AllCorrectIncorrectActivity.this.onNavigationClicked(view));
        getSupportActionBar().setTitle("Detailed Question Review");
        context = this;
        this.tabLayout = (TabLayout) findViewById(2131361864);
        this.viewPager = (ViewPager) findViewById(2131362506);
        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        this.pagerAdapter.addFragment(new QuizListFragment(), "ALL");
        this.pagerAdapter.addFragment(new UnattemptedListFragment(), "CORRECT");
        this.pagerAdapter.addFragment(new QuestionListFragment(), "INCORRECT");
        this.pagerAdapter.addFragment(new CompletedListFragment(), "FLAGGED");
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    private void onNavigationClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
