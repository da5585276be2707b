/*
 * newInstance stores the first screen, onCreateView inflates the page layout, and onViewCreated
 * adds that screen to the container unless the child manager already holds one there. A view made
 * again therefore keeps whichever screen is current instead of stacking a second copy.
 */
package manga.isha.mangagalaxy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import manga.isha.mangagalaxy.R;

/**
 * A page of the home pager: a container (R.id.container) that shows one screen at a time. The
 * screens swap themselves in it through this fragment's child fragment manager.
 */
public class BaseFragment extends Fragment {
    /**
     * Kept only in this field, not in the arguments, so a BaseFragment that the framework makes on
     * its own starts with null and adds nothing.
     */
    private Fragment currentFragment;

    public static BaseFragment newInstance(Fragment fragment) {
        BaseFragment baseFragment = new BaseFragment();
        baseFragment.currentFragment = fragment;
        return baseFragment;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first screen goes in once; later ones come through the screens' own transactions.
        if (currentFragment != null && getChildFragmentManager().findFragmentById(R.id.container) == null) {
            // commit is asynchronous, so the screen is attached on a later pass of the main
            // looper.
            getChildFragmentManager().beginTransaction().add(R.id.container, currentFragment).commit();
        }
    }
}
