/*
 * Shows the images of the current project as a three-column grid and lets the user add an image
 * from the camera or the gallery, or batch-delete images. The two leading grid cells act as camera
 * and gallery tiles, and every later cell stands for one file in the project's image directory. A
 * new image is written into that directory as a PNG. A new ImageMeasure, holding one centred
 * ImageElement, is then appended to the project's JSON content, and the project is saved and
 * reopened through MainFragment. Batch deletion removes the matching measures and files, then
 * rewrites the content. Both file and database work run on the RxJava io scheduler, and list
 * updates happen back on the main thread.
 */
package com.torvolio.robbiva.module.main.photograph;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cyrarix.db.entity.ORMProject;
import com.google.gson.Gson;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.torvolio.drawlib.element.ImageElement;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.OnRecyclerItemClickListener;
import com.torvolio.robbiva.adapter.ProjectImageAdapter;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.base.BaseFragment;
import com.torvolio.robbiva.databinding.FragmentSelectImageBinding;
import com.torvolio.robbiva.entity.model.ImageMeasure;
import com.torvolio.robbiva.entity.model.ProjectImageModel;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.main.MainFragment;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.util.BitmapUtils;
import com.torvolio.robbiva.util.FileUtil;
import com.torvolio.robbiva.util.MyToast;
import com.torvolio.robbiva.util.ProjectUtils;
import com.torvolio.robbiva.util.ScreenUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SelectImageFragment extends BaseFragment {

    private static final String TAG = SelectImageFragment.class.getSimpleName();
    /**
     * Binding for fragment_select_image. It is set in onCreateView, so it is null before the view
     * is created.
     */
    public FragmentSelectImageBinding mBinding;

    /**
     * Backing list shared with the adapter. Entries 0 and 1 are empty placeholder models for the
     * camera and gallery tiles, and each entry after them wraps one image file.
     */
    private final List<ProjectImageModel> mModels = new ArrayList<>();
    public static SelectImageFragment newInstance() {
        return new SelectImageFragment();
    }
    private ProjectImageAdapter mAdapter;
    /**
     * Host fragment looked up from ContainerActivity, used to open the project once an image is
     * chosen or added.
     */
    private MainFragment mMainFragment;
    /**
     * Target file for the image being added. For the camera it must survive until
     * onActivityResult, which is why it is kept in the saved instance state.
     */
    private File pictureFile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path, so a fragment recreated while the camera app was open
        // can still find the captured file when the result arrives.
        if(savedInstanceState != null) {
            String path = savedInstanceState.getString("picture_file");
            if(path != null) {
                pictureFile = new File(path);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(pictureFile != null) {
            outState.putString("picture_file", pictureFile.getAbsolutePath());
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_image, container, false);
        // The cast assumes the host activity is a ContainerActivity that already holds a
        // MainFragment.
        mMainFragment = (MainFragment) ((ContainerActivity) requireActivity()).getFragment(MainFragment.class);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {

        // Clears any previously chosen image, so opening the project from here starts with no
        // image selected until one is picked or added.
        MyApplication.setCurrentImageName(null);

        mBinding.ivDataExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 导出暂未实现
            }
        });

        mBinding.ivDataDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBatchDelete();
            }
        });

        // Leaves batch mode by unchecking every model, hiding the batch toolbar and redrawing the
        // grid.
        mBinding.ivDataBack.setOnClickListener(view -> {
            for(ProjectImageModel imageModel: mModels) {
                imageModel.setChecked(false);
            }
            mAdapter.setIsBacthOperation(false);
            mBinding.llDataBacthOperation.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        });

        // listFiles returns null when the directory does not exist or cannot be read. A project
        // with no directory yet is therefore treated the same as an empty one and gets the initial
        // two-button screen.
        File[] files = getCurrentProjectImageDir().listFiles();
        if(files == null || files.length == 0) {
            //无图片，初始化UI
            mBinding.llInit.setVisibility(View.VISIBLE);
            mBinding.rvImageList.setVisibility(View.GONE);

            mBinding.llClickCamera.setOnClickListener(view -> {
                checkCameraPermission();//开启相机
            });

            mBinding.llClickLocalImport.setOnClickListener(view -> {
                openAlbum();
            });
        }else {
            //有图片，初始化适配器
            mBinding.llInit.setVisibility(View.GONE);
            mBinding.rvImageList.setVisibility(View.VISIBLE);
            mBinding.rvImageList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            GridLayoutManager glm = new GridLayoutManager(requireContext(), 3);
            mBinding.rvImageList.setLayoutManager(glm);

            mAdapter = new ProjectImageAdapter(getContext(), mModels);
            mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Positions 0 and 1 are the placeholder tiles added first in initData, so they
                    // start a capture or a gallery pick. Any higher position opens the project
                    // with that file's name set as the current image.
                    if(position == 0) {
                        checkCameraPermission();
                    }else if(position == 1) {
                        openAlbum();
                    }else {
                        MyApplication.setCurrentImageName(mModels.get(position).getImageFile().getName());
                        mMainFragment.openProject(MyApplication.getCurrentORMProject());
                    }
                }
            });
            mAdapter.setOnItemLongClickListener(position -> {
                // A long-press only starts batch mode. Further long-presses while it is active are
                // ignored, and the pressed item becomes the first checked one.
                if(mAdapter.isBacthOperation()) {
                    return;
                }

                mAdapter.setIsBacthOperation(true);
                mModels.get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
                mBinding.llDataBacthOperation.setVisibility(View.VISIBLE);
            });
            mBinding.rvImageList.setAdapter(mAdapter);

            initData(files);
        }
    }

    /*批量删除*/
    private void onClickBatchDelete() {

        // The checked models are collected on the main thread before the background work starts,
        // so the list is not read from the io thread.
        List<ProjectImageModel> removed = new ArrayList<>();

        for(ProjectImageModel imageModel: mModels) {
            if(imageModel.isChecked()) {
                //需要删除
                removed.add(imageModel);
            }
        }

        // The observable emits no items and only completes. The model list is changed in
        // onComplete on the main thread after the files and project content have been updated.
        Observable.<Boolean>create((emitter -> {

            // This measure list is built for the deletion pass and stored as the project's
            // content once the checked images are gone.
            List<ImageMeasure> measures = ProjectUtils.toImageMeasures(MyApplication.getCurrentORMProject().getContent());

            for(ProjectImageModel imageModel: removed) {

                // Looks for the first measure whose subId equals the image file name. On a match
                // it removes that measure and deletes the file. The loop breaks right away because
                // each image has one measure and removing the entry shifts the later indices.
                for(int i = 0; i < measures.size(); i++) {
                    ImageMeasure imageMeasure = measures.get(i);
                    File file = imageModel.getImageFile();
                    if(file.getName().equals(imageMeasure.getSubId())) {
                        measures.remove(imageMeasure);
                        FileUtil.deleteFile(file.getParent(), file.getName());
                        break;
                    }
                }
            }

            // Only the surviving measures are serialized back as the project content. The project
            // is saved with no callback, so the UI does not wait on the save result.
            MyApplication.getCurrentORMProject().setContent(new Gson().toJson(measures));
            ProjectRepository.getInstance().updateProject(MyApplication.getCurrentORMProject(), null);
            emitter.onComplete();
        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadDialog(R.string.dialog_loading);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadDialog();
                    }

                    @Override
                    public void onComplete() {
                        // The models are dropped and the grid redrawn only after deletion
                        // completes. If an error occurs, the list stays as it was and only the
                        // dialog is dismissed.
                        mModels.removeAll(removed);
                        mAdapter.notifyDataSetChanged();
                        dismissLoadDialog();
                    }
                });
    }

    /**
     * Rebuilds the model list from scratch. The two placeholders are added first so that adapter
     * positions 0 and 1 map to the camera and gallery actions, and each file then follows in
     * listFiles order.
     */
    private void initData(File[] files) {

        mModels.clear();
        mModels.add(new ProjectImageModel());
        mModels.add(new ProjectImageModel());

        for(File file: files) {
            ProjectImageModel model = new ProjectImageModel();
            model.setImageFile(file);
            model.setChecked(false);
            mModels.add(model);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当前Project 的图片目录
     */
    private File getCurrentProjectImageDir() {
        // Images of a project live in a subdirectory named after the project id, under the
        // application image path.
        final File file = new File(MyApplication.getImagePath(mContext), MyApplication.getCurrentORMProject().getId());
        return file;
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 101 is what onActivityResult treats as a gallery pick.
        startActivityForResult(intent, 101);
    }

    private void checkCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA};

        // Asks for the camera permission and opens the camera only when it is granted. A denial
        // shows a toast instead.
        AndPermission.with(this)
                .permission(permissions)
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        /*拒绝打开相机*/
                        MyToast.showLong(mContext, "您已拒绝打开相机！");
                    }
                })
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        openCamera();
                    }
                })
                .rationale(new Rationale() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                        // The rationale callback continues the request at once, without showing
                        // any explanation to the user.
                        executor.execute();
                    }
                }).start();
    }

    private void openCamera() {

        final File file = new File(MyApplication.getImagePath(mContext), MyApplication.getCurrentORMProject().getId());
        // The directory is created on first capture. If creation fails, a toast shows the path and
        // the camera is not launched.
        if(!file.exists()) {
            if(!file.mkdirs()) {
                MyToast.showLong(mContext,"读写异常！" + file.getAbsolutePath());
                return;
            }
        }

        //将UUID中的“-”去除如13294725-dfb9-4d17-aa79-52f448d6d6a2
        String imageName = UUID.randomUUID().toString().replaceAll("-", "");

        //创建问题文件，存储图片的uri是通过文件转换而来的
        pictureFile = new File(file, imageName);
        // An empty file is created so the camera app has a location to write to. A creation
        // failure is only logged, and the camera is still launched.
        if (!pictureFile.exists()) {
            try {
                pictureFile.createNewFile();
            } catch (IOException e) {
                Log.e(TAG, "choosePictureTypeDialog: 创建图片失败", e);
            }
        }

        //开启相机，并设置输出路径
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The URI comes from a FileProvider whose authority is the package name plus
        // ".fileprovider". A provider with that authority must be declared for getUriForFile to
        // succeed.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", pictureFile));
        startActivityForResult(intent, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Observable.create(emitter -> {

            Bitmap bitmap;
            // resultCode is not checked. A cancelled gallery pick arrives with no data and just
            // completes. Any request code other than 101 or 102 also completes without changing
            // anything.
            if(requestCode == 101) {

                //相册，空指针处理
                if(data == null || data.getData() == null) {
                    emitter.onComplete();
                    return;
                }

                // A gallery image is copied into the project directory under a fresh UUID name,
                // just like a camera capture.
                final File file = new File(MyApplication.getImagePath(mContext), MyApplication.getCurrentORMProject().getId());
                if(!file.exists()) {
                    if(!file.mkdirs()) {
                        MyToast.showLong(mContext,"读写异常！" + file.getAbsolutePath());
                        return;
                    }
                }

                //将UUID中的“-”去除如13294725-dfb9-4d17-aa79-52f448d6d6a2
                String imageName = UUID.randomUUID().toString().replaceAll("-", "");

                //创建问题文件，存储图片的uri是通过文件转换而来的
                pictureFile = new File(file, imageName);

                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
            }else if(requestCode == 102) {
                //相机
                bitmap = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
                if(bitmap == null) {
                    //删除问题图片
                    if(pictureFile.exists()) {
                        pictureFile.delete();
                    }
                    emitter.onComplete();
                    return;
                }
                // The bitmap is rotated by the angle BitmapUtils reads from the saved photo, so
                // the PNG rewritten below is stored upright.
                int degree = BitmapUtils.readPictureDegree(pictureFile.getAbsolutePath());
                bitmap = BitmapUtils.rotaingImageView(degree, bitmap);
            }else {
                emitter.onComplete();
                return;
            }

            /*保存图片到文件*/
            try {
                // Any existing file, such as the camera's own output, is replaced by a PNG of the
                // possibly rotated bitmap. PNG is lossless, so the quality argument 100 has no
                // effect.
                if(pictureFile.exists()) {
                    pictureFile.delete();
                }
                FileOutputStream out = new FileOutputStream(pictureFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                out.flush();
                out.close();

            } catch(Exception e) {
                e.printStackTrace();
            }

            ORMProject project = MyApplication.getCurrentORMProject();

            List<ImageElement> elements = new ArrayList<>();
            List<ImageMeasure> measures = ProjectUtils.toImageMeasures(project.getContent());
            ImageElement element = new ImageElement();
            element.setBitmapPath(pictureFile.getAbsolutePath());
            // The element width is the screen width divided by the app scale, and the height keeps
            // the bitmap's aspect ratio. For example, a 4000×3000 bitmap with a width of 360 gets
            // height 3000/4000×360 = 270.
            element.setBitmapWidth(ScreenUtils.getScreenWidth(mContext) / AppConfig.getAppScale(mContext));
            element.setBitmapHeight((float)bitmap.getHeight() / bitmap.getWidth() * element.getBitmapWidth());
            // Centres the element in a 2000×2000 span. With width 360 and height 270, the location
            // is x = (2000−360)/2 = 820 and y = (2000−270)/2 = 865.
            element.setLocationX((2000 - element.getBitmapWidth()) / 2.0f);
            element.setLocationY((2000 - element.getBitmapHeight()) / 2.0f);

            elements.add(element);

            ImageMeasure measure = new ImageMeasure();
            measure.setContent(new Gson().toJson(elements));
            // The subId ties this measure to its image file by name. Batch deletion relies on this
            // link to find the measure to drop.
            measure.setSubId(pictureFile.getName());

            measures.add(measure);

            project.setUpdateTime(new Date(System.currentTimeMillis()));
            project.setContent(new Gson().toJson(measures));

            MyApplication.setCurrentImageName(pictureFile.getName());
            // The updated project is passed to onNext so the save runs in the subscriber. Marking
            // this image as current first means the reopened project shows the new image.
            emitter.onNext(MyApplication.getCurrentORMProject());
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadDialog(R.string.dialog_loading);
                    }

                    @Override
                    public void onNext(Object o) {
                        ORMProject project = (ORMProject) o;
                        // The project is saved first, and it is reopened only if the save
                        // succeeds. A failed save leaves the user on this screen.
                        ProjectRepository.getInstance().updateProject(project, new Callback<ORMProject>() {
                            @Override
                            public void onSuccess(ORMProject data) {
                                mMainFragment.openProject(data);
                            }

                            @Override
                            public void onFailed(String msg) {

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is dismissed on error as well as on completion, so
                        // both ways out of the background work close it.
                        dismissLoadDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadDialog();
                    }
                });
    }

}
