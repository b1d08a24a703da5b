/*
 * Stores, changes, removes and reads ORMBleDevice records through a DAO obtained from the shared
 * database manager. Each asynchronous method builds an Observable whose body calls the DAO on the
 * RxJava io scheduler. It then delivers the result, or the message of any thrown exception, to a
 * Callback on the Android main thread. getInstance caches one object, and its DAO field is bound
 * when that object is built. getBleDeviceBySync reads on the caller's thread, while getBleDevice
 * does the same lookup asynchronously and reports a missing row as a failure.
 */
package com.torvolio.robbiva.repository;

import com.cyrarix.db.dao.BleDeviceDao;
import com.cyrarix.db.entity.ORMBleDevice;
import com.cyrarix.db.manager.DatabaseManager;
import com.torvolio.robbiva.Callback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class MyDeviceRepository {
    /**
     * Cached instance, null until getInstance first runs.
     */
    private static MyDeviceRepository myDeviceRepository = null;

    /**
     * Creates the instance on first call and returns the same cached object afterwards.
     */
    public static MyDeviceRepository getInstance() {
        if (myDeviceRepository == null) {
            myDeviceRepository = new MyDeviceRepository();
        }
        return myDeviceRepository;
    }

    /**
     * Fetched during construction, so the app database must be reachable before the first
     * getInstance call.
     */
    private BleDeviceDao bleDeviceDao = DatabaseManager.getInstance().getAppDataBase().bleDeviceDao();

    /**
     * Inserts on an io thread and echoes the given device back through onSuccess. A DAO exception
     * becomes onFailed with its message instead, and a null callback drops either outcome.
     */
    public void addBleDevice(ORMBleDevice bleDevice, Callback<ORMBleDevice> callback) {
        Observable.<ORMBleDevice>create(emitter -> {
            bleDeviceDao.insert(bleDevice);
            emitter.onNext(bleDevice);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMBleDevice>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMBleDevice device) {
                        if (callback != null)
                            callback.onSuccess(device);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null)
                            callback.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike addBleDevice, this method uses the callback without a null check, so a non-null
     * callback is required.
     */
    public void updateBleDevice(ORMBleDevice bleDevice, Callback<ORMBleDevice> callback) {
        Observable.<ORMBleDevice>create(emitter -> {
            bleDeviceDao.update(bleDevice);
            emitter.onNext(bleDevice);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMBleDevice>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMBleDevice bleDevice) {
                        callback.onSuccess(bleDevice);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes on an io thread and returns the same device object on success. A null callback is
     * tolerated, as in addBleDevice.
     */
    public void deleteBleDevice(ORMBleDevice bleDevice, Callback<ORMBleDevice> callback) {
        Observable.<ORMBleDevice>create(emitter -> {
            bleDeviceDao.delete(bleDevice);
            emitter.onNext(bleDevice);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMBleDevice>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMBleDevice device) {
                        if (callback != null)
                            callback.onSuccess(device);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null)
                            callback.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Emits the DAO's whole list in one onNext. Whatever list the DAO returns, including an empty
     * one, goes to onSuccess unchanged, and the callback must be non-null.
     */
    public void getBleDevices(Callback<List<ORMBleDevice>> callback) {
        Observable.<List<ORMBleDevice>>create(emitter -> {
            emitter.onNext(bleDeviceDao.list());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ORMBleDevice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ORMBleDevice> devices) {
                        callback.onSuccess(devices);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs the lookup on the calling thread and returns the DAO's result directly, which may be
     * null for an unknown id.
     */
    public ORMBleDevice getBleDeviceBySync(String id){
        return bleDeviceDao.getById(id);
    }

    /**
     * Looks up one device by id on an io thread. A null row is turned into an error, so the
     * callback gets onFailed with the text "project is null!" rather than onSuccess(null).
     */
    public void getBleDevice(String id, Callback<ORMBleDevice> callback) {
        Observable.<ORMBleDevice>create(emitter -> {
            ORMBleDevice project = bleDeviceDao.getById(id);
            if (project == null) {
                // Emitting onError means onNext is not sent for a missing id. Each call therefore
                // reports exactly one of the two outcomes to the callback.
                emitter.onError(new Exception("project is null!"));
            } else {
                emitter.onNext(project);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMBleDevice>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMBleDevice project) {
                        callback.onSuccess(project);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
