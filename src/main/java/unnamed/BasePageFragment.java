package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Page of a screen: a drawer page or a tab.
 */
public class BasePageFragment extends Fragment {

    public SessionHelper createSessionHelper() {
        return new SessionHelper(getActivity());
    }
}
