package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Fragment shown as a dialog over its screen.
 */
public class BaseFragment extends DialogFragment {
}
