/*
 * Manages ORMScaleModel records through a DAO taken from the shared database manager: add, update,
 * delete, batch delete, and listing for an id. The asynchronous methods run one DAO call inside an
 * Observable on the RxJava io scheduler. They hand the result, or the thrown exception's message,
 * to a Callback on the Android main thread. getScaleModelBySync reads on the caller's thread
 * instead. getInstance returns one cached instance, whose DAO is bound when that instance is
 * built.
 */
package com.torvolio.robbiva.repository;

import com.cyrarix.db.dao.ScaleModelDao;
import com.cyrarix.db.entity.ORMScaleModel;
import com.cyrarix.db.manager.DatabaseManager;
import com.torvolio.robbiva.Callback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ScaleModelRepository {
    /**
     * Cached instance, null until the first getInstance call.
     */
    private static ScaleModelRepository scaleModelRepository = null;

    /**
     * Builds the repository on first use and returns that same object on every later call.
     */
    public static ScaleModelRepository getInstance() {
        if (scaleModelRepository == null) {
            scaleModelRepository = new ScaleModelRepository();
        }
        return scaleModelRepository;
    }

    /**
     * Bound at construction, so the app database must be available by the time getInstance first
     * runs.
     */
    private ScaleModelDao scaleModelDao = DatabaseManager.getInstance().getAppDataBase().scaleModelDao();

    /**
     * Inserts on an io thread and echoes the given model back. A null callback is allowed and
     * drops the outcome.
     */
    public void add(ORMScaleModel scaleModel, Callback<ORMScaleModel> callback) {
        Observable.<ORMScaleModel>create(emitter -> {
            scaleModelDao.insert(scaleModel);
            emitter.onNext(scaleModel);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMScaleModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMScaleModel model) {
                        if (callback != null)
                            callback.onSuccess(model);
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
     * Updates on an io thread. The callback is invoked without a null check, so callers must
     * supply one.
     */
    public void update(ORMScaleModel scaleModel, Callback<ORMScaleModel> callback) {
        Observable.<ORMScaleModel>create(emitter -> {
            scaleModelDao.update(scaleModel);
            emitter.onNext(scaleModel);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMScaleModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMScaleModel scaleModel) {
                        callback.onSuccess(scaleModel);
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
     * Deletes on an io thread and returns the same model on success. As with update, the callback
     * must be non-null.
     */
    public void delete(ORMScaleModel scaleModel, Callback<ORMScaleModel> callback) {
        Observable.<ORMScaleModel>create(emitter -> {
            scaleModelDao.delete(scaleModel);
            emitter.onNext(scaleModel);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMScaleModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMScaleModel scaleModel) {
                        callback.onSuccess(scaleModel);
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
     * Passes id to the DAO's list query and emits its result unchanged. An id with no models
     * therefore yields whatever the DAO returns for no match, typically an empty list.
     */
    public void getScaleModelsByDeviceId(String id, Callback<List<ORMScaleModel>> callback) {
        Observable.<List<ORMScaleModel>>create(emitter -> {
            emitter.onNext(scaleModelDao.list(id));
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ORMScaleModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ORMScaleModel> models) {
                        callback.onSuccess(models);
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
     * Reads on the calling thread and returns the DAO's row, or null if the DAO finds none.
     */
    public ORMScaleModel getScaleModelBySync(String id) {
        return scaleModelDao.getById(id);
    }

    /**
     * Deletes all given models in one DAO call on an io thread. It reports scaleModels.size() as
     * the count, e.g. 2 for a two-item list, whether or not each item had a stored row.
     */
    public void batchDeleteScaleModel(List<ORMScaleModel> scaleModels, Callback<Integer> callback) {
        Observable.<Integer>create(emitter -> {
            scaleModelDao.batchDelete(scaleModels);
            emitter.onNext(scaleModels.size());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer size) {
                        // A null callback is tolerated here, unlike update and delete.
                        if (callback != null)
                            callback.onSuccess(size);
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
}
