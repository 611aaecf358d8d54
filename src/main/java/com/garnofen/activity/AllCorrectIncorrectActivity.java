/*
 * Shows a toolbar with a back arrow above a tab strip and a swipeable pager of four fragment pages
 * titled ALL, CORRECT, INCORRECT and FLAGGED. The toolbar field is filled by ButterKnife binding
 * before it becomes the action bar. The pager adapter is filled first, then attached to the
 * ViewPager, and the TabLayout takes its tabs from the adapter's titles.
 */
package com.garnofen.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.BaseActivity;
import unnamed.CompletedListFragment;
import unnamed.QuestionListFragment;
import unnamed.QuizListFragment;
import unnamed.TabPagerAdapter;
import unnamed.UnattemptedListFragment;

public class AllCorrectIncorrectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_all_correct_incorrect);
        // Must run after setContentView so the binding can find R.id.toolbar, because the next
        // lines use the bound toolbar field.
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        this.toolbar.setNavigationOnClickListener(view -> onNavigationClicked(view));
        getSupportActionBar().setTitle("Detailed Question Review");
        // context is an inherited field from BaseActivity, and it points at this activity from
        // here on.
        context = this;
        this.tabLayout = findViewById(R.id.tabLayout);
        this.viewPager = findViewById(R.id.viewPager);
        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls sets the tab order, and each title string goes with the
        // fragment on its own line. The adapter is filled before setAdapter so setupWithViewPager
        // builds one tab per page.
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
