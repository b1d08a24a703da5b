/*
 * Keeps a stack of child screens inside the container view R.id.fl_bluetooth_main_container, using
 * the child fragment manager and the list mFragments as the stack record. addFragment adds a
 * screen and hides all earlier ones, and removeFragment removes one and shows whatever is then
 * last, so only the top is visible. On first creation the menu screen is pushed; after recreation
 * the stack is rebuilt from fragments the manager already holds. Closing is passed to whichever
 * host holds this fragment: a RemoteControlDialogFragment, a BluetoothContainerFragment, or a
 * ContainerActivity.
 */
package com.torvolio.robbiva.view.dialog.bluetooth.remote_control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.DialogFragmentRemoteControlBinding;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.view.dialog.bluetooth.BluetoothContainerFragment;

import java.util.LinkedList;
import java.util.List;

public class RemoteControlContainerFragment extends Fragment {
    private FragmentManager mFragmentManager;
    private DialogFragmentRemoteControlBinding mBinding;
    /**
     * Stack order matches add order, and the last element is the visible screen; it is created in
     * onCreate, so it exists before onCreateView reads it.
     */
    private List<Fragment> mFragments;
    public static RemoteControlContainerFragment newInstance() {
        return new RemoteControlContainerFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments = new LinkedList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mFragmentManager = getChildFragmentManager();

        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_remote_control, container, false);

        initView();

        return mBinding.getRoot();
    }

    private void initView() {
        // After recreation the child manager already holds the earlier screens, so adding a new
        // menu here would stack a duplicate; instead only those in this container are copied back
        // into the list.
        List<Fragment> restored = mFragmentManager.getFragments();
        if (!restored.isEmpty()) {
            // Copies only when the list is empty, so a second onCreateView on the same instance
            // does not append the same fragments again.
            if (mFragments.isEmpty()) {
                for (Fragment child : restored) {
                    if (child.getId() == R.id.fl_bluetooth_main_container) {
                        mFragments.add(child);
                    }
                }
            }
            return;
        }
        addFragment(RemoteControlMenuDialogFragment.newInstance());
    }


    public void addFragment(Fragment fragment) {

        // Opening the same screen type twice in a row is ignored, e.g. tapping a menu item twice
        // while its screen is already on top.
        if (isShowFragment(fragment)) {

            return;
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.fl_bluetooth_main_container, fragment);

        // Hiding every earlier entry, not just the last, keeps only the new screen visible even if
        // an earlier one was shown.
        for (Fragment fragment2 : mFragments) {
            transaction.hide(fragment2);
        }

        transaction.commit();

        mFragments.add(fragment);
    }

    public void removeFragment(Fragment fragment){
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(fragment);

        mFragments.remove(fragment);

        // Example: with [menu, laser], removing laser leaves [menu] and shows menu; removing the
        // only entry leaves nothing to show.
        if (mFragments.size()>0) {
            transaction.show(mFragments.get(mFragments.size()-1));
        }

        transaction.commit();
    }
    /**
     * 是否是同一个Fragment
     */
    private boolean isShowFragment(Fragment fragment) {

        // Compares only class names of the top entry, so a different instance of the same class
        // counts as already shown.
        if (mFragments.size()>0 && mFragments.get(mFragments.size()-1).getClass().getName().equals(fragment.getClass().getName())) {

            return true;
        }

        return false;
    }

    /**
     * Differs from closeFragment only under a BluetoothContainerFragment, where this container is
     * removed from the parent's stack instead of asking the parent to close.
     */
    public void removeRemoteControl(){

        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof RemoteControlDialogFragment){
            ((RemoteControlDialogFragment) parentFragment).dismiss();
        }else if (parentFragment instanceof BluetoothContainerFragment){
            ((BluetoothContainerFragment)this.getParentFragment()).removeFragment(RemoteControlContainerFragment.this);
        }else {
            FragmentActivity activity = getActivity();
            if (activity instanceof ContainerActivity){
                ((ContainerActivity)activity).closeRemoteControlFragment();
            }
        }
    }

    public void closeFragment() {
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof RemoteControlDialogFragment){
            ((RemoteControlDialogFragment) parentFragment).dismiss();
        }else if (parentFragment instanceof BluetoothContainerFragment){
            ((BluetoothContainerFragment)parentFragment).closeFragment();
        }else {
            FragmentActivity activity = getActivity();
            if (activity instanceof ContainerActivity){
                ((ContainerActivity)activity).closeRemoteControlFragment();
            }
        }
    }
}
