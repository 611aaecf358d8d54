/*
 * Acts as the app's hub. It first checks two stored flags, then sets up the toolbar, the drawer
 * and the fragment area. Each drawer item either swaps a fragment into R.id.content or starts
 * another activity. The dashboard QuizFragment is added only on a fresh start; after a recreation,
 * the fragment manager restores whatever page was showing. When online, the screen fetches the
 * quote of the day and then pushes it into the dashboard's quote card.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.garnofen.R;
import com.garnofen.fragment.QuizFragment;
import com.google.android.material.navigation.NavigationView;

import java.util.Collections;

import link.fls.swipestack.SwipeStack;

import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.InfoFragment;
import unnamed.NetworkUtils;
import unnamed.NoticeFragment;
import unnamed.PreferenceStore;
import unnamed.QuoteCardAdapter;
import unnamed.QuoteOfTheDayFetchTask;
import unnamed.RealTimeSimulatorLaunchTask;

/**
 * The launcher screen. Without a sign-in, or the choice to go on without one, it hands over to
 * ChoiceActivity; else it shows the dashboard under a toolbar, with a drawer leading to every
 * other part of the app.
 */
public class HomeScreen extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        PreferenceStore preferences = PreferenceStore.getInstance(this);
        // Either flag lets the user in; LoginActivity sets isUserLoggedIn and clears
        // isUserContinueWithout. With neither flag set, the activity finishes and returns before
        // setContentView, so none of the views below exist.
        if (!preferences.getBoolean("isUserLoggedIn", false) && !preferences.getBoolean("isUserContinueWithout", false)) {
            startActivity(new Intent(this, ChoiceActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawerLayout);
        // The toggle ties the drawer to the toolbar's navigation icon. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.navigationView)).setNavigationItemSelectedListener(this);
        // Skipped on recreation, so a restored page such as News is not replaced by the dashboard.
        if (savedInstanceState == null) {
            showPage(new QuizFragment());
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            new QuoteOfTheDayFetchTask(this) {
                @Override
                protected void onPostExecute(Boolean response) {
                    super.onPostExecute(response);
                    // The dashboard's card read the quote when it was built: give it the one fetched.
                    SwipeStack quoteCard = findViewById(R.id.quoteSwipeCard);
                    // The card may be absent if another page has replaced the dashboard by the
                    // time the fetch ends.
                    if (quoteCard != null) {
                        quoteCard.setAdapter(new QuoteCardAdapter(HomeScreen.this, Collections.singletonList(AppSettings.getInstance().getQuoteOfTheDay())));
                    }
                }
            }.execute();
        }
    }

    /**
     * Public so that hosted fragments can retitle the toolbar. It relies on the support action bar
     * set in onCreate.
     */
    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    private void showPage(Fragment page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, page).commit();
    }

    private void showPage(Fragment page, String title) {
        showPage(page);
        setActionBarTitle(title);
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes first, so it is not left open over the screen or page that follows.
        drawerLayout.closeDrawers();
        int id = item.getItemId();
        if (id == R.id.nav_dashboard) {
            showPage(new QuizFragment());
        } else if (id == R.id.nav_exam_builder) {
            open(ExamBuilder.class);
        } else if (id == R.id.nav_simulator) {
            // The simulator is started through a task, unlike the other screens, which are opened
            // with a direct Intent.
            new RealTimeSimulatorLaunchTask(this).execute();
        } else if (id == R.id.nav_progress) {
            open(PastExamMetrics.class);
        } else if (id == R.id.nav_question_of_the_day) {
            open(QuestionOfTheDayHistory.class);
        } else if (id == R.id.nav_leaderboard) {
            open(Leaderboard.class);
        } else if (id == R.id.nav_information) {
            showPage(new InfoFragment(), "Information");
        } else if (id == R.id.nav_news) {
            showPage(new NoticeFragment(), "News");
        } else if (id == R.id.nav_settings) {
            open(Settings.class);
        } else if (id == R.id.nav_premium) {
            open(GoPremium.class);
        }
        // Returning true marks every item as handled, even an id that matches no branch.
        return true;
    }
}
