/*
 * Holds a stack of child fragments in one container view, showing only the newest and hiding the
 * others. mFragments tracks the stack in the order fragments were added: addFragment adds a
 * fragment and hides all earlier ones, and removeFragment removes one and shows the last fragment
 * left. The stack starts with a MyDevicesDialogFragment, and closeFragment either dismisses the
 * enclosing dialog or asks the hosting activity to close it.
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.DialogFragmentBluetoothBinding;
import com.torvolio.robbiva.module.ContainerActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * 蓝牙容器
 */
public class BluetoothContainerFragment extends Fragment {
    private FragmentManager mFragmentManager;
    //所有托管的视图
    private List<Fragment> mFragments;
    private DialogFragmentBluetoothBinding mBinding;

    public static BluetoothContainerFragment newInstance() {
        return new BluetoothContainerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created in onCreate, which runs before onCreateView, so initView can already
        // add to it.
        mFragments = new LinkedList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentManager = getChildFragmentManager();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_bluetooth, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        //切换到蓝牙列表
        addFragment(new MyDevicesDialogFragment());
    }

    public void addFragment(Fragment item) {
        // A fragment whose class matches the top of the stack is not added, so a repeated tap does
        // not stack two copies; classes lower in the stack are not checked.
        if (isShowFragment(item)) {
            return;
        }
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.add(R.id.fl_bluetooth_main_container, item);
        // Every fragment already in the stack is hidden in the same transaction that adds the new
        // one.
        for (Fragment mFragment : mFragments) {
            mFragmentTransaction.hide(mFragment);
        }
        mFragmentTransaction.commit();
        mFragments.add(item);
    }

    public void removeFragment(Fragment item) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(item);
        // If the list still has entries after the removal, its last entry is shown; an empty list
        // leaves the container empty.
        mFragments.remove(item);
        if (mFragments.size() > 0) {
            Fragment fragment = mFragments.get(mFragments.size() - 1);
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets the removal go ahead even after the state has been saved,
        // but the change is then not kept in that saved state.
        transaction.commitAllowingStateLoss();
    }


    private boolean isShowFragment(Fragment item) {
        if (mFragments.size() > 0) {
            // Classes are compared by name, so two different instances of the same class count as
            // a match.
            if (mFragments.get(mFragments.size() - 1).getClass().getName().equals(item.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    public void closeFragment() {
        Fragment parentFragment = getParentFragment();
        // The host is either a BluetoothDialogFragment or a ContainerActivity, and each is closed
        // in its own way; any other host is left open.
        if (parentFragment instanceof BluetoothDialogFragment) {
            ((BluetoothDialogFragment) parentFragment).dismiss();
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof ContainerActivity) {
                ((ContainerActivity) activity).closeBluetoothFragment();
            }
        }
    }
}
