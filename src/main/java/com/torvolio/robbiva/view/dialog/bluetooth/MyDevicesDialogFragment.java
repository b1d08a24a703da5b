/*
 * Shows the locally saved Bluetooth devices in a list and keeps each row's look in line with the
 * current connection. loadDevices reads the saved devices from MyDeviceRepository and marks any
 * whose id matches the MAC of BleHelper's connected device. It then refreshes the adapter. It runs
 * when the view is created, when the fragment is shown again, and on every connect result or
 * disconnect reported through the registered GATT callback. Tapping a connected row opens its
 * properties screen inside the parent container; tapping any other row starts a connection and
 * marks the row as connecting until the next reload.
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.cyrarix.db.entity.ORMBleDevice;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.FragmentMyDevicesBinding;
import com.torvolio.robbiva.databinding.ItemConnectedDeviceBinding;
import com.torvolio.robbiva.databinding.ItemLocalDeviceBinding;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.repository.MyDeviceRepository;
import com.torvolio.robbiva.util.ResourcesUtil;
import com.torvolio.robbiva.view.dialog.bluetooth.model.LocalDeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的设备：列出本地保存的蓝牙设备及其连接状态；点击已连接的设备进入其属性界面，
 * 点击未连接的设备去连接，“添加新设备”进入搜索界面
 */
public class MyDevicesDialogFragment extends Fragment {
    private FragmentMyDevicesBinding mBinding;
    //蓝牙辅助类
    private BleHelper mBleHelper;
    //蓝牙容器
    private BluetoothContainerFragment mBluetoothFragment;
    //本地保存的设备
    private final List<LocalDeviceModel> mDeviceModels = new ArrayList<>();
    private MyDeviceAdapter mAdapter;
    /**
     * 界面是否打开（创建视图时置为 true，销毁时置为 false）
     */
    public static boolean isOpen = false;

    //蓝牙连接监听：连接状态变化后刷新列表
    private final BleGattCallback bleGattCallback = new BleGattCallback() {
        // Nothing happens here, because the tapped row already switched to its connecting look in
        // the click handler.
        @Override
        public void onStartConnect() {
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            // A failed connect reloads the list. The reload creates every model anew, so the
            // connecting state set on tap is not carried over.
            loadDevices();
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            loadDevices();
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            loadDevices();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_devices, container, false);
        // The parent must be a BluetoothContainerFragment, since it adds the next screens and
        // closes this one; the cast throws if this fragment is placed anywhere else.
        mBluetoothFragment = (BluetoothContainerFragment) getParentFragment();
        mBleHelper = BleHelper.getInstance();
        // The callback is registered here and removed in onDestroy, so connection events keep
        // reloading the list while the fragment exists, including while it is hidden behind
        // another screen.
        mBleHelper.addBleGattCallback(bleGattCallback);
        mBinding.toolBarTitle.setText(ResourcesUtil.getString(getContext(), R.string.my_devices));
        mBinding.toolBarBack.setOnClickListener(v -> mBluetoothFragment.closeFragment());
        mBinding.tvAddNewDevice.setOnClickListener(v -> mBluetoothFragment.addFragment(AddDevicesDialogFragment.newInstance()));
        mBinding.rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyDeviceAdapter();
        mBinding.rvDevice.setAdapter(mAdapter);
        loadDevices();
        isOpen = true;
        return mBinding.getRoot();
    }

    /**
     * 从添加设备或属性界面返回时重新读取本地设备
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible needs a reload, because the saved devices or the connection
        // may have changed while another screen was on top.
        if (!hidden) {
            loadDevices();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pair with the addBleGattCallback in onCreateView so the helper stops calling into
        // this fragment.
        mBleHelper.removeBleGattCallback(bleGattCallback);
        isOpen = false;
    }

    /**
     * 读取本地设备，连接状态取自 BleHelper 当前连接的设备
     */
    private void loadDevices() {
        MyDeviceRepository.getInstance().getBleDevices(new Callback<List<ORMBleDevice>>() {
            @Override
            public void onSuccess(List<ORMBleDevice> devices) {
                BleDevice connDevice = mBleHelper.getConnBleDevice();
                boolean connected = mBleHelper.isConnected();
                // Clearing before refilling keeps exactly one model per saved device across
                // repeated loads.
                mDeviceModels.clear();
                for (ORMBleDevice device : devices) {
                    LocalDeviceModel model = new LocalDeviceModel();
                    model.setDevice(device);
                    // The MAC is read only when isConnected is true, and the match ignores case,
                    // so a saved id "a4:c1:38:0f:22:9e" matches the MAC "A4:C1:38:0F:22:9E".
                    if (connected && device.getId().equalsIgnoreCase(connDevice.getMac())) {
                        model.setConnStatus(1);
                    }
                    mDeviceModels.add(model);
                }
                // A full refresh is used because rows can switch between the two layouts.
                mAdapter.notifyDataSetChanged();
            }

            // On failure the list keeps whatever the previous load put in it.
            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * 打开设备类型对应的属性界面
     */
    private void openProperties(ORMBleDevice device) {
        // Types 1 and 2 share the same properties screen; a type outside 1–5 opens nothing, so
        // tapping such a connected row has no effect.
        int type = device.getType();
        if (type == 1 || type == 2) {
            mBluetoothFragment.addFragment(MeazorDevicesPropertiesDialogFragment.newInstance(device.getId()));
        } else if (type == 3) {
            mBluetoothFragment.addFragment(NeoRulerDevicesPropertiesDialogFragment.newInstance(device.getId()));
        } else if (type == 4) {
            mBluetoothFragment.addFragment(MCubeDevicesPropertiesDialogFragment.newInstance(device.getId()));
        } else if (type == 5) {
            mBluetoothFragment.addFragment(NeoRulerGoDevicesPropertiesDialogFragment.newInstance(device.getId()));
        }
    }

    /**
     * Chooses one drawable for each device type from 1 to 5; any other value leaves the image view
     * unchanged.
     */
    private void setDeviceIcon(ImageView imageView, int type) {
        if (type == 1) {
            imageView.setImageDrawable(ResourcesUtil.getDrawable(getContext(), R.drawable.ico_meazor));
        } else if (type == 2) {
            imageView.setImageDrawable(ResourcesUtil.getDrawable(getContext(), R.drawable.ico_meazor_3d));
        } else if (type == 3) {
            imageView.setImageDrawable(ResourcesUtil.getDrawable(getContext(), R.drawable.ico_neoruler));
        } else if (type == 4) {
            imageView.setImageDrawable(ResourcesUtil.getDrawable(getContext(), R.drawable.ico_m_cube_type_00));
        } else if (type == 5) {
            imageView.setImageDrawable(ResourcesUtil.getDrawable(getContext(), R.drawable.ico_neorulergo));
        }
    }

    /**
     * 已连接的设备用 item_connected_device，其余用 item_local_device（连接中显示进度条）
     */
    public class MyDeviceAdapter extends RecyclerView.Adapter<MyDeviceAdapter.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The layout resource id doubles as the view type, so onCreateViewHolder can inflate
            // it directly without a separate mapping.
            return mDeviceModels.get(position).getConnStatus() == 1 ? R.layout.item_connected_device : R.layout.item_local_device;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LocalDeviceModel model = mDeviceModels.get(position);
            // The binding class shows which layout was inflated, matching the view type chosen in
            // getItemViewType.
            if (holder.binding instanceof ItemConnectedDeviceBinding) {
                ItemConnectedDeviceBinding binding = (ItemConnectedDeviceBinding) holder.binding;
                binding.tvDeviceName.setText(model.getDevice().getName());
                setDeviceIcon(binding.ivDevice, model.getDevice().getType());
            } else {
                ItemLocalDeviceBinding binding = (ItemLocalDeviceBinding) holder.binding;
                binding.tvDeviceName.setText(model.getDevice().getName());
                setDeviceIcon(binding.ivDevice, model.getDevice().getType());
                // Status 2 marks a connection started by a tap; only this layout has the progress
                // bar.
                binding.pbLoad.setVisibility(model.getConnStatus() == 2 ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mDeviceModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ViewDataBinding binding;

            public ViewHolder(@NonNull ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                binding.getRoot().setOnClickListener(v -> {
                    // NO_POSITION comes back while the adapter is updating, for example between
                    // notifyDataSetChanged and the next layout pass, and such taps are ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    LocalDeviceModel model = mDeviceModels.get(position);
                    if (model.getConnStatus() == 1) {
                        openProperties(model.getDevice());
                    } else {
                        // Marks the row as connecting and redraws it with its progress bar; the
                        // connect callbacks later reload the list with the real state.
                        model.setConnStatus(2);
                        mBleHelper.connect(model.getDevice().getId());
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
