/*
 * Persists and reads ORMProject records through a DAO taken from the shared database manager. Most
 * methods wrap one DAO call in an Observable run on the RxJava io scheduler and pass the outcome
 * to a Callback on the Android main thread. On success that outcome is the entity, a list or a
 * count; on failure it is an exception message. saveProjects and getProjectBySync call the DAO
 * directly on the caller's thread. getInstance caches the instance, and the DAO is bound when that
 * instance is built.
 */
package com.torvolio.robbiva.repository;

import com.cyrarix.db.dao.ProjectDao;
import com.cyrarix.db.entity.ORMProject;
import com.cyrarix.db.manager.DatabaseManager;
import com.torvolio.robbiva.Callback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ProjectRepository {
    /**
     * Cached instance, created lazily by getInstance.
     */
    private static ProjectRepository projectRepository = null;

    /**
     * Returns the cached repository, constructing it on the first call.
     */
    public static ProjectRepository getInstance() {
        if (projectRepository == null) {
            projectRepository = new ProjectRepository();
        }
        return projectRepository;
    }

    /**
     * Obtained when the instance is constructed, so the database manager must be ready before
     * getInstance is first called.
     */
    private ProjectDao projectDao = DatabaseManager.getInstance().getAppDataBase().projectDao();

    /**
     * Inserts on an io thread and returns the same project through onSuccess. The callback is used
     * without a null check, so one must be supplied.
     */
    public void saveProject(ORMProject project, Callback<ORMProject> callback) {
        Observable.<ORMProject>create(emitter -> {
            projectDao.insert(project);
            emitter.onNext(project);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMProject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMProject project) {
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

    /**
     * Inserts the whole list synchronously on the calling thread, with no callback and no Rx
     * wrapping. Any DAO exception propagates straight to the caller.
     */
    public void saveProjects(List<ORMProject> projects){
        projectDao.insert(projects);
    }

    /**
     * Updates on an io thread. Unlike saveProject, it accepts a null callback and then discards
     * the result.
     */
    public void updateProject(ORMProject project, Callback<ORMProject> callback) {
        Observable.<ORMProject>create(emitter -> {
            projectDao.update(project);
            emitter.onNext(project);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMProject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMProject project) {
                        if (callback != null)
                            callback.onSuccess(project);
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
     * Deletes on an io thread and echoes the project back. The callback must be non-null here.
     */
    public void deleteProject(ORMProject project, Callback<ORMProject> callback) {
        Observable.<ORMProject>create(emitter -> {
            projectDao.delete(project);
            emitter.onNext(project);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMProject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMProject project) {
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

    /**
     * Deletes the given projects in one DAO call and reports projects.size() as the count, e.g. 3
     * for a three-item list.
     */
    public void batchDeleteProject(List<ORMProject> projects, Callback<Integer> callback) {
        Observable.<Integer>create(emitter -> {
            projectDao.batchDelete(projects);
            // The count is the size of the input list, not a value returned by the DAO, so items
            // with no stored row still add to it.
            emitter.onNext(projects.size());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer size) {
                        callback.onSuccess(size);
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
     * Emits the DAO's full project list once, on the main thread, without filtering; an empty list
     * is passed through as is.
     */
    public void getProjects(Callback<List<ORMProject>> callback) {
        Observable.<List<ORMProject>>create(emitter -> {
            emitter.onNext(projectDao.list());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ORMProject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ORMProject> projects) {
                        callback.onSuccess(projects);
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
     * Reads on the caller's thread and returns the DAO result as is, null included.
     */
    public ORMProject getProjectBySync(String id){
        return projectDao.getById(id);
    }

    /**
     * Asynchronous counterpart of getProjectBySync. A missing project becomes onFailed with
     * "project is null!" instead of a null success.
     */
    public void getProject(String id, Callback<ORMProject> callback) {
        Observable.<ORMProject>create(emitter -> {
            ORMProject project = projectDao.getById(id);
            if (project == null) {
                // Sending onError here ends the stream, so onSuccess is not called for this
                // lookup.
                emitter.onError(new Exception("project is null!"));
            } else {
                emitter.onNext(project);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ORMProject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ORMProject project) {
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
