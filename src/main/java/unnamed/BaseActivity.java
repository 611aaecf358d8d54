package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.tabs.TabLayout;

/**
 * Screen with a toolbar of its own as action bar, or one that can start a sign-in.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected GoogleSignInClient googleSignInClient;

    /**
     * A sign-in may start only while the screen is not closing.
     */
    public boolean canLogin() {
        return !isFinishing();
    }

    /**
     * Makes the layout's toolbar the action bar, with the title and a back arrow that closes the
     * screen.
     */
    protected void showToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        getSupportActionBar().setTitle(title);
    }

    /**
     * Shows the pages as tabs under a toolbar with the title.
     */
    protected void showTabs(String title, TabPagerAdapter pages) {
        setContentView(R.layout.activity_all_correct_incorrect);
        showToolbar(title);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(pages);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
