/*
 * Writes ORMDeviceQuickAccess records through a DAO taken from the shared database manager, and
 * reads one back by device id. Each write method wraps one DAO call in an Observable that runs on
 * the RxJava io scheduler. It then hands the written entity, or the thrown exception's message, to
 * a Callback on the Android main thread. getInstance caches one object, and the DAO is bound when
 * that object is built. getDeviceQuickAccessSync skips Rx and reads on the caller's thread.
 */
package com.torvolio.robbiva.repository;

import com.cyrarix.db.dao.DeviceQuickAccessDao;
import com.cyrarix.db.entity.ORMDeviceQuickAccess;
import com.cyrarix.db.manager.DatabaseManager;
import com.torvolio.robbiva.Callback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class DeviceQuickAceessRepository {

    /**
     * Cached instance, null until the first getInstance call.
     */
    private static DeviceQuickAceessRepository myDeviceRepository = null;

    /**
     * Builds the instance on first use and returns the cached object on every later call.
     */
    public static DeviceQuickAceessRepository getInstance() {
        if (myDeviceRepository == null) {
            myDeviceRepository = new DeviceQuickAceessRepository();
        }
        return myDeviceRepository;
    }

    /**
     * Resolved once, while the instance is constructed, so the database manager must already yield
     * a working app database by the first getInstance call.
     */
    private DeviceQuickAccessDao deviceQuickAccessDao = DatabaseManager.getInstance().getAppDataBase().deviceQuickAccessDao();

    public void addQuickAccess(ORMDeviceQuickAccess deviceQuickAccess, Callback<ORMDeviceQuickAccess> callback) {
        // The lambda runs on an io thread once subscribe is called. An exception thrown by the DAO
        // is turned into onError by RxJava and reaches callback.onFailed instead of escaping to
        // the caller.
        Observable.<ORMDeviceQuickAccess>create(emitter -> {
            deviceQuickAccessDao.insert(deviceQuickAccess);
            // The object passed in is emitted as is, so the callback receives the caller's own
            // argument back after the insert.
            emitter.onNext(deviceQuickAccess);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMDeviceQuickAccess>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMDeviceQuickAccess deviceQuickAccess) {
                        // A null callback is allowed: the result, success or failure, is dropped.
                        if (callback != null)
                            callback.onSuccess(deviceQuickAccess);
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
     * Follows the same io-to-main pattern as addQuickAccess, but the observer calls the callback
     * without a null check, so callers must pass a non-null callback.
     */
    public void updateBleDevice(ORMDeviceQuickAccess device, Callback<ORMDeviceQuickAccess> callback) {
        Observable.<ORMDeviceQuickAccess>create(emitter -> {
            deviceQuickAccessDao.update(device);
            emitter.onNext(device);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMDeviceQuickAccess>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMDeviceQuickAccess device) {
                        callback.onSuccess(device);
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
     * Deletes on an io thread and echoes the given entity back. As in addQuickAccess, a null
     * callback is tolerated.
     */
    public void deleteBleDevice(ORMDeviceQuickAccess deviceQuickAccess, Callback<ORMDeviceQuickAccess> callback) {
        Observable.<ORMDeviceQuickAccess>create(emitter -> {
            deviceQuickAccessDao.delete(deviceQuickAccess);
            emitter.onNext(deviceQuickAccess);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMDeviceQuickAccess>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMDeviceQuickAccess deviceQuickAccess) {
                        if (callback != null)
                            callback.onSuccess(deviceQuickAccess);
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
     * Queries on the calling thread, so it blocks until the DAO returns. It yields the first
     * matching row, or null when the DAO returns null or an empty list, e.g. for a deviceId with
     * no stored record.
     */
    public ORMDeviceQuickAccess getDeviceQuickAccessSync(String deviceId){
        List<ORMDeviceQuickAccess> list = deviceQuickAccessDao.getDeviceQuickAccess(deviceId);
        if(list == null || list.size() == 0) return null;
        return list.get(0);
    }
}
