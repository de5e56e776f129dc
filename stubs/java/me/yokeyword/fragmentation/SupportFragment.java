// Stand-in for the Fragmentation library: only the members this app calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stack navigation inside the activity's support FragmentManager. Fragments on the stack are
 * tagged with their class name, which tells them apart from pager pages in the same manager.
 */
public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    /** Hides the current top fragment and adds toFragment in its container, with a back-stack entry. */
    public void start(SupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        // Pops queued by pop()/popTo() run first, so the top is the one left after them.
        fm.executePendingTransactions();
        SupportFragment top = topFragment(fm);
        if (top == null) {
            top = this;
        }
        String name = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        if (getActivity() instanceof SupportActivity) {
            FragmentAnimator a = ((SupportActivity) getActivity()).fragmentAnimator;
            ft.setCustomAnimations(a.getEnter(), a.getExit(), a.getPopEnter(), a.getPopExit());
        }
        ft.add(top.getId(), toFragment, name).hide(top).addToBackStack(name).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /** Pops the top back-stack entry; runs on the next main-looper pass. */
    public void pop() {
        getFragmentManager().popBackStack();
    }

    /** Pops back to the latest entry of that class, removing it too when includeTargetFragment. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        getFragmentManager().popBackStack(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    /** Return true to consume the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    static SupportFragment topFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && !f.isHidden()
                    && f.getClass().getName().equals(f.getTag())) {
                return (SupportFragment) f;
            }
        }
        return null;
    }
}
