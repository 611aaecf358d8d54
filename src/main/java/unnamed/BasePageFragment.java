package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Page of a screen: a drawer page or a tab.
 */
public class BasePageFragment extends Fragment {

    public Activity getHostActivity() {
        return getActivity();
    }

    public void startScreen(Intent intent) {
        startActivity(intent);
    }

    public SessionHelper createSessionHelper() {
        return new SessionHelper(getActivity());
    }
}
