/*
 * Hosts the main project screen: a toolbar, a central content container and left and right
 * drawers, and it routes Bluetooth LE data into whichever content fragment fits the current
 * project's type. Opening a project (from memory, from a delayed openProject call, or by loading
 * the saved id from ProjectRepository) sets the toolbar for that type and then swaps the drawing,
 * data-list or image-selection fragment into the container. BleHelper callbacks registered in
 * onCreateView feed connection status into MainVM and buffer notification bytes, which a 100 ms
 * timer passes on as one array. EventBus events change the measure unit or inject a synthetic
 * packet through the same receiveData path.
 */
package com.torvolio.robbiva.module.main;

import static com.torvolio.robbiva.constant.ProjectType.DATA_LIST;
import static com.torvolio.robbiva.constant.ProjectType.DRAWING;
import static com.torvolio.robbiva.constant.ProjectType.IMAGE;

import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.cyrarix.db.entity.ORMProject;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.base.BaseFragment;
import com.torvolio.robbiva.constant.ConnBleStatus;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.databinding.FragmentMainBinding;
import com.torvolio.robbiva.entity.RemoteDataSubscribe;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.entity.firmware.FirmwareUpdateInfo;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.main.datalist.DataListFragment;
import com.torvolio.robbiva.module.main.drawing.DrawingFragment;
import com.torvolio.robbiva.module.main.house3d.House3DFragment;
import com.torvolio.robbiva.module.main.photograph.SelectImageFragment;
import com.torvolio.robbiva.module.setup.SetupActivity;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.MyToast;
import com.torvolio.robbiva.util.ResourcesUtil;
import com.torvolio.robbiva.util.SystemUtils;
import com.torvolio.robbiva.util.VMProviderUtils;
import com.torvolio.robbiva.view.dialog.PromptDialog;
import com.torvolio.robbiva.view.dialog.bluetooth.BluetoothDialogFragment;
import com.torvolio.robbiva.view.popup.AlterProjectNamePopupWindow;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {

    private static final String TAG = "MainFragment";

    /**
     * Set by onHiddenChanged and read on the Timer thread; while it is false, buffered BLE data is
     * thrown away instead of being delivered.
     */
    private boolean isForeground = true;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    public FragmentMainBinding mBinding;

    public MainVM mainVM;
    private FragmentManager mFragmentManager;

    private BleHelper mBleHelper;
    private LeftSidebarFragment mLeftFragment;

    private RightSidebarFragment mRightFragment;
    /**
     * Only the reference for the content now shown in the container is non-null, because
     * destroyFragment clears all three before each swap; callers must null-check them.
     */
    public DrawingFragment mDrawingFragment;
    public DataListFragment mDataListFragment;
    private House3DFragment mHouse3DFragment;
    private ContainerActivity mActivity;
    /**
     * Holds the delayed openProject timers so that onDestroy can dispose any still pending, and
     * they never touch the destroyed binding.
     */
    private final CompositeDisposable mOpenProjectDisposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below reads mBinding, so inflating it must come first.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
        mActivity = (ContainerActivity) getActivity();
        // Registration is paired with unregister in onDestroy; without it, EventBus would keep
        // calling a destroyed fragment.
        EventBus.getDefault().register(this);
        mainVM = VMProviderUtils.get(this, MainVM.class);
        mFragmentManager = getChildFragmentManager();
        setToolbar();

        mBleHelper = BleHelper.getInstance();

        // BleHelper comes from getInstance and outlives this fragment, so both listeners are
        // removed again in onDestroy.
        mBleHelper.addNotifyListener(bleNotifyCallback);
        mBleHelper.addBleGattCallback(bleGattCallback);

        initView();
        observe();
        return mBinding.getRoot();
    }

    private void firmwareUpdateHint() {
        // Waits one second before building the prompt, and delivers on the main thread because the
        // dialog is a UI object.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        String msg = ResourcesUtil.getString(mContext, R.string.firmware_upgrade_content);
                        final PromptDialog dialog = new PromptDialog(mContext, null, msg);
                        // Both buttons store hint=false on FirmwareUpdateInfo; only the upgrade
                        // button then opens SetupActivity.
                        dialog.setOnCancelListener(R.string.firmware_upgrade_dismiss, (dialogInterface, i) -> {
                            dialogInterface.dismiss();

                            FirmwareUpdateInfo firmwareUpdateInfo = AppConfig.getFirmwareUpdateInfo();
                            firmwareUpdateInfo.setHint(false);
                            AppConfig.setFirmwareUpdateInfo(firmwareUpdateInfo);
                        });
                        dialog.setOnPositiveListener(R.string.firmware_upgrade_upgrade, (dialog1, which) -> {
                            dialog1.dismiss();

                            FirmwareUpdateInfo firmwareUpdateInfo = AppConfig.getFirmwareUpdateInfo();
                            firmwareUpdateInfo.setHint(false);
                            AppConfig.setFirmwareUpdateInfo(firmwareUpdateInfo);

                            SetupActivity.startActivity(mContext, false);
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        // The dialog cannot be dismissed by back or by an outside tap, so the user
                        // must pick one of the two buttons.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isForeground = !hidden;
    }

    private void setToolbar() {
        mBinding.toolBar.toolBarTitle.setText(R.string.default_project_name);
        mBinding.toolBar.toolBarNavigation.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_bar_menu));
        // On tablets the Bluetooth panel is closed first, so it and the left drawer are not open
        // together.
        mBinding.toolBar.toolBarNavigation.setOnClickListener(v -> {
            if (mDrawingFragment != null) {
                mDrawingFragment.closePopupWindow();
            }
            if (SystemUtils.isTablet(mContext)) {
                mActivity.closeBluetoothFragment();
            }
            openDrawer(Gravity.START);
        });
        mBinding.toolBar.toolBarMenu1.setText(AppConfig.getMeasureUnit().getUnitName(mContext));
        mBinding.toolBar.toolBarMenu1.setOnClickListener(v -> openDrawer(Gravity.END));
        mBinding.toolBar.toolBarTitle.setOnClickListener(this::showAlterProjectNamePopup);
        mBinding.toolBar.toolBarLabelSwitch.setStatus(AppConfig.isOpenLabel() ? 1 : 0);
        mBinding.toolBar.toolBarLabelSwitch.setOnClickListener(v -> {
            // The flag is toggled and then read back, so the switch shows the stored state; the
            // drawing is redrawn to show or hide labels.
            AppConfig.setIsOpenLabel(!AppConfig.isOpenLabel());
            mBinding.toolBar.toolBarLabelSwitch.setStatus(AppConfig.isOpenLabel() ? 1 : 0);

            if (mDrawingFragment != null) {
                mDrawingFragment.updateContent();
            }
        });

        mBinding.toolBar.toolBarBluetoothSwitch.setOnClickListener(v -> clickOpenBluetooth());

        mBinding.toolBar.ivNextStep.setOnClickListener(v -> {
            if (mDrawingFragment != null) {
                mDrawingFragment.clickNextStep();
            }
        });

        mBinding.toolBar.ivLastStep.setOnClickListener(v -> {
            if (mDrawingFragment != null) {
                mDrawingFragment.clickUndo();
            }
        });

        // Puts the switch in the right state when a connection already existed before this view
        // was made; later changes come from bleGattCallback.
        if (BleHelper.getInstance().isConnected()) {
            mBinding.toolBar.toolBarBluetoothSwitch.setStatus(1);
        }
    }

    private void clickOpenBluetooth() {
        // Tablets show the device list as a panel in the activity; phones show it as a dialog
        // owned by this fragment.
        if (SystemUtils.isTablet(mContext)) {
            mActivity.showBluetoothFragment();
        } else {
            BluetoothDialogFragment.newInstance(null, null)
                    .show(getChildFragmentManager(), "myDevices");
        }
    }

    /**
     * Undo and redo are hidden first so that only the tablet DRAWING case makes them visible. For
     * DRAWING the label switch is shown and the unit menu hidden; DATA_LIST shows the unit menu
     * and Bluetooth switch; IMAGE shows only the Bluetooth switch. Any other type leaves the other
     * buttons as they were.
     */
    private void initToolBar(int projectType) {
        mBinding.toolBar.ivLastStep.setVisibility(View.GONE);
        mBinding.toolBar.ivNextStep.setVisibility(View.GONE);

        if (projectType == DRAWING.getType()) {
            mBinding.toolBar.toolBarLabelSwitch.setVisibility(View.VISIBLE);
            mBinding.toolBar.toolBarMenu1.setVisibility(View.GONE);
            if (SystemUtils.isTablet(mContext)) {
                mBinding.toolBar.toolBarBluetoothSwitch.setVisibility(View.VISIBLE);
                mBinding.toolBar.ivLastStep.setVisibility(View.VISIBLE);
                mBinding.toolBar.ivNextStep.setVisibility(View.VISIBLE);
            } else {
                mBinding.toolBar.toolBarBluetoothSwitch.setVisibility(View.GONE);
            }
        } else if (projectType == DATA_LIST.getType()) {
            mBinding.toolBar.toolBarLabelSwitch.setVisibility(View.GONE);
            mBinding.toolBar.toolBarBluetoothSwitch.setVisibility(View.VISIBLE);
            mBinding.toolBar.toolBarMenu1.setVisibility(View.VISIBLE);
        } else if (projectType == IMAGE.getType()) {
            mBinding.toolBar.toolBarLabelSwitch.setVisibility(View.GONE);
            mBinding.toolBar.toolBarMenu1.setVisibility(View.GONE);
            mBinding.toolBar.toolBarBluetoothSwitch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the project after 500 ms on the main thread. It stores it as the current project and
     * the saved edit id, updates the title and unit label, and swaps in content by type. An IMAGE
     * project opens the image picker while no current image name exists, and the drawing fragment
     * once one does.
     */
    public synchronized void openProject(ORMProject ormProject) {
        mOpenProjectDisposables.add(Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        MyApplication.setCurrentORMProject(ormProject);
                        AppConfig.setCurrentEditFileName(ormProject.getId());
                        mBinding.toolBar.toolBarTitle.setText(ormProject.getName());
                        mBinding.toolBar.toolBarMenu1.setText(AppConfig.getMeasureUnit().getUnitName(mContext));

                        initToolBar(ormProject.getType());

                        if (ormProject.getType() == DRAWING.getType()) {
                            showDrawingFragment();
                        } else if (ormProject.getType() == DATA_LIST.getType()) {
                            showDataListFragment();
                        } else if (ormProject.getType() == IMAGE.getType()) {
                            String imageName = MyApplication.getCurrentImageName();
                            if (TextUtils.isEmpty(imageName)) {
                                showImageFragment();
                            } else {
                                showDrawingFragment();
                            }
                        }
                    }
                }));
    }

    private void showAlterProjectNamePopup(View v) {
        TextView tvTitle = (TextView) v;
        String title = tvTitle.getText().toString();
        AlterProjectNamePopupWindow popupWindow = new AlterProjectNamePopupWindow(getActivity());
        popupWindow.setProjectName(title);
        // Cancel only closes the popup. OK rejects a name that is empty after trimming and leaves
        // the popup open, so the user can correct it.
        popupWindow.setListener(v1 -> {
            switch (v1.getId()) {
                case R.id.iv_alter_project_name_cancel:
                    popupWindow.dismiss();
                    break;
                case R.id.iv_alter_project_name_ok:
                    final String newProjectName = popupWindow.getProjectName();
                    if (TextUtils.isEmpty(newProjectName.trim())) {
                        MyToast.showLong(mContext, R.string.hint_project_cannot_empty);
                        return;
                    }

                    // The in-memory current project is renamed before the save, and the toolbar
                    // title changes only in onSuccess.
                    MyApplication.getCurrentORMProject().setName(newProjectName);
                    ProjectRepository.getInstance().updateProject(MyApplication.getCurrentORMProject(), new Callback<ORMProject>() {
                        @Override
                        public void onSuccess(ORMProject ormProject) {
                            mBinding.toolBar.toolBarTitle.setText(newProjectName);
                        }

                        @Override
                        public void onFailed(String msg) {
                            MyToast.showLong(mContext, R.string.hint_alter_project_name_failure);
                        }
                    });
                    // The popup closes right after the update is requested, without waiting for
                    // its result.
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }
        });

        popupWindow.show(v);
    }

    /**
     * Acts as a toggle: when either drawer is open, every open drawer is closed and the requested
     * one is not opened. For example, tapping the unit menu while the left drawer is open only
     * closes the left drawer.
     */
    private void openDrawer(int gravity) {
        if (mBinding.drawerLayout.isDrawerOpen(Gravity.START) || mBinding.drawerLayout.isDrawerOpen(Gravity.END)) {
            if (mBinding.drawerLayout.isDrawerOpen(Gravity.START)) {
                mBinding.drawerLayout.closeDrawer(Gravity.START);
            }

            if (mBinding.drawerLayout.isDrawerOpen(Gravity.END)) {
                mBinding.drawerLayout.closeDrawer(Gravity.END);
            }

            return;
        }

        mBinding.drawerLayout.openDrawer(gravity);

        if (gravity == Gravity.START) {
            // The left sidebar reloads its data each time it opens, so it reflects the current
            // state.
            mLeftFragment.setData();
        }
    }

    public void closeDrawer() {
        if (mBinding.drawerLayout.isDrawerOpen(Gravity.START)) {
            mBinding.drawerLayout.closeDrawer(Gravity.START);
        }

        if (mBinding.drawerLayout.isDrawerOpen(Gravity.END)) {
            mBinding.drawerLayout.closeDrawer(Gravity.END);
        }
    }

    private void observe() {

    }

    private void initView() {
        mBinding.drawerLayout.setScrimColor(getResources().getColor(R.color.drawer_layout_bg));
        // Swipe gestures cannot open or close the drawers; they move only through openDrawer and
        // closeDrawer.
        mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        showLeftFragment();
        showRightFragment();

        // A project already held in MyApplication is reopened directly; otherwise the one saved
        // under the current edit file name is loaded from the repository. That path applies the
        // same type rules as openProject, but with no delay and without saving the edit id again.
        if (MyApplication.getCurrentORMProject() != null) {
            openProject(MyApplication.getCurrentORMProject());
        } else {
            ProjectRepository.getInstance().getProject(AppConfig.getCurrentEditFileName(), new Callback<ORMProject>() {
                @Override
                public void onSuccess(ORMProject ormProject) {
                    mBinding.toolBar.toolBarTitle.setText(ormProject.getName());
                    MyApplication.setCurrentORMProject(ormProject);
                    initToolBar(ormProject.getType());

                    if (MyApplication.getCurrentORMProject().getType() == DRAWING.getType()) {
                        showDrawingFragment();
                    } else if (MyApplication.getCurrentORMProject().getType() == DATA_LIST.getType()) {
                        showDataListFragment();
                    } else if (MyApplication.getCurrentORMProject().getType() == IMAGE.getType()) {
                        String imageName = MyApplication.getCurrentImageName();
                        if (TextUtils.isEmpty(imageName)) {
                            showImageFragment();
                        } else {
                            showDrawingFragment();
                        }
                    }
                }

                @Override
                public void onFailed(String msg) {
                    MyToast.showLong(mContext, msg);
                }
            });
        }

        // Runs off the main thread, which is fine because setConnBleStatus uses postValue. It
        // reports an existing connection once the ViewModel has observers.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        if (mBleHelper.isConnected()) {
                            mainVM.setConnBleStatus(ConnBleStatus.CONNECTION_SUCCESSFU);
                        }
                    }
                });
    }

    /**
     * Both sidebars are replaced with fresh instances and are never swapped again later; only the
     * main container changes.
     */
    private void showLeftFragment() {
        mLeftFragment = new LeftSidebarFragment();

        FragmentTransaction leftTransaction = mFragmentManager.beginTransaction();
        leftTransaction.replace(R.id.fl_left_sidebar, mLeftFragment);
        leftTransaction.commit();
    }

    private void showRightFragment() {
        mRightFragment = new RightSidebarFragment();

        FragmentTransaction rightTransaction = mFragmentManager.beginTransaction();
        rightTransaction.replace(R.id.fl_right_sidebar, mRightFragment);
        rightTransaction.commit();
    }

    public void showDrawingFragment() {
        // A commit after the state has been saved would throw IllegalStateException, so the swap
        // is skipped.
        if (isStateSaved()) {
            return;
        }

        // Clears the old content references before the new fragment is set, so routing and toolbar
        // actions never reach a fragment that has been replaced.
        destroyFragment();

        mDrawingFragment = new DrawingFragment();

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fl_main_container, mDrawingFragment);
        transaction.commit();
    }

    private void showDataListFragment() {
        if (isStateSaved()) {
            return;
        }

        destroyFragment();

        mDataListFragment = new DataListFragment();

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fl_main_container, mDataListFragment);
        transaction.commit();
    }

    public void show3DFragment(ArrayList<BaseElement> datas) {
        if (isStateSaved()) {
            return;
        }

        destroyFragment();

        mHouse3DFragment = House3DFragment.newInstance(datas);

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fl_main_container, mHouse3DFragment);
        transaction.commit();
    }

    public void showImageFragment() {
        if (isStateSaved()) {
            return;
        }

        destroyFragment();

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The picker instance is not kept, so after this call every content reference is null and
        // incoming BLE data is dropped.
        transaction.replace(R.id.fl_main_container, SelectImageFragment.newInstance());
        transaction.commit();
    }

    private void destroyFragment() {
        mDrawingFragment = null;
        mDataListFragment = null;
        mHouse3DFragment = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes any openProject timer still waiting, so its callback cannot run against a
        // destroyed view.
        mOpenProjectDisposables.clear();
        EventBus.getDefault().unregister(this);

        mBleHelper.removeNotifyListener(bleNotifyCallback);
        mBleHelper.removeBleGattCallback(bleGattCallback);

        // Drops the references to child fragments so nothing here keeps them after the fragment
        // ends.
        destroyFragment();

        mRightFragment = null;
        mLeftFragment = null;
        mFragmentManager = null;
    }

    /**
     * EventBus delivers the selected unit on the main thread. The unit is shown, saved to
     * AppConfig and the right drawer closed, and then the active content recalculates for the
     * current project type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickUnitItem(MeasureUnit unit) {
        mBinding.toolBar.toolBarMenu1.setText(unit.getUnitName(mContext));
        AppConfig.setMeasureUnit(unit);
        mBinding.drawerLayout.closeDrawer(Gravity.END);

        if (MyApplication.getCurrentORMProject().getType() == DRAWING.getType()) {
            mDrawingFragment.updateMeasureUnit();
            mDrawingFragment.updateContent();
        } else if (MyApplication.getCurrentORMProject().getType() == DATA_LIST.getType()) {
            mDataListFragment.updateMeasureUnit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProject(RemoteDataSubscribe subscribe) {
        WriteData writeData = new WriteData("02");

        List<String> contents = new ArrayList<>();
        contents.add(CommonUtil.intToHexString(8, 4));
        contents.add(CommonUtil.intToHexString((int) subscribe.getLen(), 8));

        writeData.setContents(contents);

        if (MyApplication.getCurrentORMProject().getType() == DRAWING.getType() || MyApplication.getCurrentORMProject().getType() == IMAGE.getType()) {
            if (mDrawingFragment != null) {
                mDrawingFragment.receiveData(writeData.toBytes());
            }
        } else if (MyApplication.getCurrentORMProject().getType() == DATA_LIST.getType()) {
            if (mDataListFragment != null) {
                mDataListFragment.receiveData(writeData.toBytes());
            }
        }
    }

    /**
     * Gathers bytes from successive notifications until the debounce timer fires; the TimerTask
     * empties it after each batch.
     */
    private final List<Byte> mBytes = new ArrayList<>();
    private Timer mTimer;

    private final BleNotifyCallback bleNotifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {
            MyLog.e(TAG, "onNotifySuccess");
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            MyLog.e(TAG, "onNotifyFailure:" + exception.getDescription());
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            MyLog.e(TAG, "onCharacteristicChanged:" + new String(data) + ":" + isForeground);
            for (byte b : data) {
                mBytes.add(b);
            }

            if (mTimer != null) {
                mTimer.cancel();
            }

            // Collect fragmented notifications and hand them over once 100 ms pass without new data
            mTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The array is copied before the checks, and the task runs on the Timer's own
                    // thread, so receiveData is called off the main thread.
                    byte[] result = new byte[mBytes.size()];
                    for (int i = 0; i < mBytes.size(); i++) {
                        result[i] = mBytes.get(i);
                    }

                    // Data that arrives while the fragment is hidden is thrown away, and the
                    // buffer is reset.
                    if (!isForeground) {
                        mTimer.cancel();
                        mTimer = null;
                        mBytes.clear();
                        return;
                    }

                    // Returns before the buffer is reset, so these bytes stay in mBytes and are
                    // joined with the next batch.
                    if (MyApplication.getCurrentORMProject() == null) {
                        return;
                    }

                    // DRAWING and IMAGE data goes to the drawing fragment, because an IMAGE
                    // project shows a drawing once an image is chosen; if no matching fragment is
                    // set, the data is dropped.
                    if (MyApplication.getCurrentORMProject().getType() == DRAWING.getType() || MyApplication.getCurrentORMProject().getType() == IMAGE.getType()) {
                        if (mDrawingFragment != null) {
                            mDrawingFragment.receiveData(result);
                        }
                    } else if (MyApplication.getCurrentORMProject().getType() == DATA_LIST.getType()) {
                        if (mDataListFragment != null) {
                            mDataListFragment.receiveData(result);
                        }
                    }

                    mTimer.cancel();
                    mTimer = null;
                    mBytes.clear();
                }
            };

            mTimer.schedule(timerTask, 100);
        }
    };

    /**
     * Turns connection lifecycle events into MainVM status updates, and sets the toolbar Bluetooth
     * switch to 1 on connect and 0 on disconnect.
     */
    private BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
            mainVM.setConnBleStatus(ConnBleStatus.CONNECTING);
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            mainVM.setConnBleStatus(ConnBleStatus.CONNECTION_FAIL);
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            mainVM.setConnBleStatus(ConnBleStatus.CONNECTION_SUCCESSFU);

            mBinding.toolBar.toolBarBluetoothSwitch.setStatus(1);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
            mainVM.setConnBleStatus(ConnBleStatus.DISCONNECT);

            mBinding.toolBar.toolBarBluetoothSwitch.setStatus(0);
        }
    };
}
