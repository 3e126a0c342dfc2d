/*
 * Stand-in for Fragmentation's SupportActivity (AndroidX build): an AppCompatActivity that loads
 * several root fragments into one container, switches between them with show/hide, and finds
 * them again by class (tag = class name). Written from its callers (MainActivity via
 * BaseActivity) on androidx fragment transactions.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity {

    /**
     * Adds every fragment to the container (tag = class name) and hides all but showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows showFragment and hides hideFragment; with hideFragment null, hides every other
     * fragment of showFragment's container.
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hideFragment == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != show && fragment.getId() != 0 && fragment.getId() == show.getId()) {
                    ft.hide(fragment);
                }
            }
        } else if (hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * The fragment of this class added by loadMultipleRootFragment, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }
}
