/*
 * Keeps the current project's measurement list. On open it parses the project's JSON content into
 * rows, shown in two columns on tablets and one column otherwise. It then applies user edits
 * (blank line, plane or cube items, batch delete) and device data frames to that list. mModels is
 * the single list shared with the adapter, and every change re-serialises it into the current
 * project through updateProject. updateProject is also an EventBus handler, so other code can
 * trigger a save by posting DataListUpdateSubscribe. Registration happens in onCreateView and is
 * undone in onDestroyView.
 */
package com.torvolio.robbiva.module.main.datalist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrarix.db.entity.ORMProject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.ItemAttrAdapter;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.base.BaseFragment;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.constant.MeasurementType;
import com.torvolio.robbiva.databinding.FragmentDataListBinding;
import com.torvolio.robbiva.databinding.ItemAttrBinding;
import com.torvolio.robbiva.entity.DataListUpdateSubscribe;
import com.torvolio.robbiva.entity.ItemAttr;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.model.AttrModel;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.main.MainFragment;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.util.DataParserUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.MyToast;
import com.torvolio.robbiva.util.SystemUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 测量数据
 */
public class DataListFragment extends BaseFragment {

    private FragmentDataListBinding mBinding;
    private ItemAttrAdapter mAdapter;

    private MainFragment mMainFragment;

    /**
     * Passed by reference to ItemAttrAdapter, so it is only ever changed in place (clear, add,
     * removeAll) followed by a notify. Assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<AttrModel> mModels = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_data_list, container, false);
        // Paired with the unregister in onDestroyView, so each recreated view registers exactly
        // once.
        EventBus.getDefault().register(this);
        // The cast requires the hosting activity to be ContainerActivity.
        mMainFragment = (MainFragment) ((ContainerActivity) requireActivity()).getFragment(MainFragment.class);
        initView();
        // Must follow initView, because the load's onNext calls mAdapter.notifyDataSetChanged.
        loadElement(MyApplication.getCurrentORMProject());
        return mBinding.getRoot();
    }

    /**
     * 设置 DataListView 的左边距
     */
    public void setListLeftMargin(int leftMargin) {
        // The cast assumes the list's parent is a LinearLayout; any other parent would throw
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.rcDataList.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        mBinding.rcDataList.setLayoutParams(layoutParams);
    }

    private void initView() {
        mBinding.rcDataList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Tablets get a two-column grid of measurement cards; other devices get a single-column
        // list.
        if (SystemUtils.isTablet(mContext)) {
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            mBinding.rcDataList.setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            mBinding.rcDataList.setLayoutManager(manager);
        }

        mAdapter = new ItemAttrAdapter(getActivity(), mModels);
        mBinding.rcDataList.setAdapter(mAdapter);

        // A long press on any row switches the adapter into batch mode and shows the batch bar
        // holding the delete and back actions.
        mAdapter.setOnItemLongClickListener(view -> {
            mAdapter.setIsBacthOperation(true);
            mAdapter.notifyDataSetChanged();
            mBinding.llDataBacthOperation.setVisibility(View.VISIBLE);
            return false;
        });

        mBinding.ivAddLine.setOnClickListener(view -> onClickAddLine());
        mBinding.ivAddPlane.setOnClickListener(view -> onClickAddPlane());
        mBinding.ivAddCube.setOnClickListener(view -> onClickAddCube());

        mBinding.ivDataExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mBinding.ivDataDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBacthDelete();
            }
        });

        // Leaves batch mode and clears every check mark, so the next batch starts with nothing
        // selected and a later delete removes only fresh choices.
        mBinding.ivDataBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.llDataBacthOperation.setVisibility(View.GONE);
                mAdapter.setIsBacthOperation(false);
                for (AttrModel model : mModels) {
                    model.setChecked(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * With no current project the activity finishes and the process exits, so nothing below ever
     * runs on a null project.
     */
    public void loadElement(ORMProject project) {
        if (project == null) {
            requireActivity().finish();
            System.exit(0);
            return;
        }
        // The JSON is parsed on an io thread, and the result is delivered on the main thread where
        // mModels and the adapter may be touched.
        Observable.just(project)
                .subscribeOn(Schedulers.io())
                .map(new Function<ORMProject, List<ItemAttr>>() {
                    @Override
                    public List<ItemAttr> apply(ORMProject project) throws Throwable {
                        // A project with null content yields an empty list rather than an error.
                        if (project != null && project.getContent() != null) {
                            Type type = new TypeToken<ArrayList<ItemAttr>>() {
                            }.getType();
                            return new Gson().fromJson(project.getContent(), type);
                        }
                        return new ArrayList<>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ItemAttr>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // onSubscribe runs on the subscribing thread before parsing starts, so the
                        // loading dialog is shown before the io work begins.
                        showLoadDialog(R.string.dialog_loading);
                    }

                    @Override
                    public void onNext(@NonNull List<ItemAttr> itemAttrs) {
                        // Clearing and refilling in place keeps the adapter's reference valid.
                        // Each parsed ItemAttr is wrapped in a fresh, unchecked AttrModel.
                        mModels.clear();
                        for (ItemAttr attr : itemAttrs) {
                            AttrModel model = new AttrModel();
                            model.setItemAttr(attr);
                            mModels.add(model);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a parse failure the list keeps whatever it held before, and only a
                        // toast is shown.
                        dismissLoadDialog();
                        MyToast.showLong(mContext, R.string.open_project_failed);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadDialog();
                    }
                });
    }

    private void onClickAddLine() {
        // New items go to index 0, so the newest appears at the top. Type 1 is used here for a
        // line, 2 for a plane and 3 for a cube.
        mModels.add(0, getInitItem(1));
        mAdapter.notifyDataSetChanged();
        // Saved immediately, so the blank item persists even before any value is entered.
        updateProject(new DataListUpdateSubscribe());
    }

    private void onClickAddPlane() {
        mModels.add(0, getInitItem(2));
        mAdapter.notifyDataSetChanged();
        updateProject(new DataListUpdateSubscribe());
    }

    private void onClickAddCube() {
        mModels.add(0, getInitItem(3));
        mAdapter.notifyDataSetChanged();
        updateProject(new DataListUpdateSubscribe());
    }

    /**
     * Builds a manual-entry item of the given type, with the default name and the MM unit. No data
     * values are set.
     */
    private AttrModel getInitItem(int type) {
        ItemAttr item = new ItemAttr();
        item.setType(type);
        item.setMeasurementType(MeasurementType.MANUAL.getType());
        item.setName(mContext.getResources().getString(R.string.new_measurement));
        item.setMeasureUnit(MeasureUnit.MM.getIndex());

        AttrModel model = new AttrModel();
        model.setItemAttr(item);
        return model;
    }

    private void onClickBacthDelete() {
        List<AttrModel> checkList = new ArrayList<>();
        // The checked rows are gathered first and removed afterwards in one step. Removing while
        // iterating mModels would throw ConcurrentModificationException.
        for (AttrModel model : mModels) {
            if (model.isChecked()) {
                checkList.add(model);
            }
        }
        // With nothing checked there is no change and no save.
        if (checkList.size() == 0) {
            return;
        }
        mModels.removeAll(checkList);
        mAdapter.notifyDataSetChanged();

        updateProject(new DataListUpdateSubscribe());
    }

    /**
     * Called directly after local edits and also by EventBus on the main thread. With no
     * subscribeOn, the map step runs synchronously on the calling thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProject(DataListUpdateSubscribe subscribe) {
        Observable.just(mModels)
                .map(new Function<List<AttrModel>, ORMProject>() {
                    @Override
                    public ORMProject apply(List<AttrModel> models) throws Throwable {
                        // Mutates the shared current project object in place. The value returned
                        // by getCurrentORMProject is the same instance that is handed to the
                        // repository below.
                        MyApplication.getCurrentORMProject().setUpdateTime(new Date(System.currentTimeMillis()));

                        List<ItemAttr> itemAttrs = new ArrayList<>();
                        for (AttrModel itemAttr : models) {
                            itemAttrs.add(itemAttr.getItemAttr());
                        }
                        // Stored as a JSON array of ItemAttr, the same shape loadElement parses
                        // back with TypeToken<ArrayList<ItemAttr>>.
                        MyApplication.getCurrentORMProject().setContent(new Gson().toJson(itemAttrs));

                        return MyApplication.getCurrentORMProject();
                    }
                })
                .subscribe(new Consumer<ORMProject>() {
                    @Override
                    public void accept(ORMProject project) throws Throwable {
                        ProjectRepository.getInstance().updateProject(project, new Callback<ORMProject>() {
                            @Override
                            public void onFailed(String err) {

                            }

                            @Override
                            public void onSuccess(ORMProject project) {

                            }
                        });
                    }
                });
    }

    /**
     * 更新测量单位
     */
    public void updateMeasureUnit() {
        // Only rebinds every row so each redraws with the current unit. The stored items
        // themselves are not changed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 接受测量值
     */
    public void receiveData(byte[] data) {
        // Picks the frame kind by its number and checks the exact frame length before using it.
        // All list work is posted to the main looper, so this may be called from any thread.
        ReadData readData = new ReadData(data);
        String no = readData.getNo();
        // Frames "01" and "02" carry one distance in an 18-byte frame. For "01" the parsed value
        // is divided by ten, so a parsed 1234 becomes 123.4, and the item is tagged ROLLER. "02"
        // is tagged LASER.
        if (no.equals("01") || no.equals("02")) {
            if (data.length != 18) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                double value = DataParserUtil.parserRoller(readData.getContent());
                if (no.equals("01")) {
                    value = value / 10;
                }

                // While a row is being edited, the value goes into that row instead of creating a
                // new item. This branch makes no updateProject call.
                ItemAttrBinding currentEditBinding = mAdapter.getCurrentEditBinding();
                if (currentEditBinding != null) {
                    MyLog.e("ItemAttrAdapter2", "hax = " + currentEditBinding.hashCode());
                    mAdapter.setEditData(value, true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Without an edited row, a new line item (type 1) is built in MM, holding the
                    // received value.
                    ItemAttr attr = new ItemAttr();
                    attr.setName(mContext.getResources().getString(R.string.new_measurement));
                    attr.setMeasureUnit(MeasureUnit.MM.getIndex());
                    if (no.equals("01")) {
                        attr.setMeasurementType(MeasurementType.ROLLER.getType());
                    } else {
                        attr.setMeasurementType(MeasurementType.LASER.getType());
                    }
                    attr.setData(value);
                    attr.setType(1);
                    AttrModel attrModel = new AttrModel();
                    attrModel.setItemAttr(attr);

                    // Already on the main thread here, so observeOn only defers the insert and
                    // save to a later main-loop turn.
                    Observable.just(attrModel).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AttrModel>() {
                        @Override
                        public void accept(AttrModel model) throws Throwable {
                            mModels.add(0, attrModel);
                            mAdapter.notifyDataSetChanged();
                            updateProject(new DataListUpdateSubscribe());
                        }
                    });
                }
            });
        } else if (no.equals("21")) {
            // Frame "21" is a 22-byte area frame carrying two values for a plane (type 2).
            if (data.length != 22) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                float[] df = DataParserUtil.parserArea(readData.getContent());

                ItemAttrBinding currentEditBinding = mAdapter.getCurrentEditBinding();
                ItemAttr currentItemAttr = mAdapter.getCurrentItemAttr();
                // Fills the edited row only when it is a plane. An edited line or cube is left
                // alone, and a new plane item is added instead.
                if (currentEditBinding != null && currentItemAttr != null) {
                    if (currentItemAttr.getType() == 2) {
                        mAdapter.setEditDataByArea(df[0], df[1]);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }

                ItemAttr attr = new ItemAttr();
                attr.setName(mContext.getResources().getString(R.string.new_measurement));
                attr.setMeasureUnit(MeasureUnit.MM.getIndex());
                attr.setMeasurementType(MeasurementType.LASER.getType());
                attr.setData(df[0]);
                attr.setData2(df[1]);
                attr.setType(2);
                AttrModel attrModel = new AttrModel();
                attrModel.setItemAttr(attr);
                Observable.just(attrModel).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AttrModel>() {
                    @Override
                    public void accept(AttrModel model) throws Throwable {
                        mModels.add(0, attrModel);
                        mAdapter.notifyDataSetChanged();
                        updateProject(new DataListUpdateSubscribe());
                    }
                });
            });
        } else if (no.equals("22")) {
            // Frame "22" is a 30-byte volume frame carrying three values for a cube (type 3),
            // handled like the area case.
            if (data.length != 30) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                float[] df = DataParserUtil.parserVolume(readData.getContent());

                ItemAttrBinding currentEditBinding = mAdapter.getCurrentEditBinding();
                ItemAttr currentItemAttr = mAdapter.getCurrentItemAttr();
                // An edited row that is not a cube is left untouched, and the frame falls through
                // to create a new cube item.
                if (currentEditBinding != null && currentItemAttr != null) {
                    if (currentItemAttr.getType() == 3) {
                        mAdapter.setEditDataByVolume(df[0], df[1], df[2]);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }

                ItemAttr attr = new ItemAttr();
                attr.setName(mContext.getResources().getString(R.string.new_measurement));
                attr.setMeasureUnit(MeasureUnit.MM.getIndex());
                attr.setMeasurementType(MeasurementType.LASER.getType());
                attr.setData(df[0]);
                attr.setData2(df[1]);
                attr.setData3(df[2]);
                attr.setType(3);
                AttrModel attrModel = new AttrModel();
                attrModel.setItemAttr(attr);

                Observable.just(attrModel).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AttrModel>() {
                    @Override
                    public void accept(AttrModel model) throws Throwable {
                        mModels.add(0, attrModel);
                        mAdapter.notifyDataSetChanged();
                        updateProject(new DataListUpdateSubscribe());
                    }
                });
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering with the view means DataListUpdateSubscribe posts stop reaching this
        // fragment once mBinding's views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
