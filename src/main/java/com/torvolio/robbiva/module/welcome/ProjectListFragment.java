/*
 * Shows the saved projects in a vertical list of ProjectModel wrappers built from the ORMProject
 * rows that ProjectRepository returns through a callback. mModels is shared by the adapter and
 * every handler here, so each reload clears and refills it before notifying the adapter. A long
 * press switches the adapter and the bottom bar into batch mode, where checked models are
 * collected for deletion; leaving batch mode clears all checks. A tap records the project as
 * current and swaps this fragment for MainFragment.
 */
package com.torvolio.robbiva.module.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrarix.db.entity.ORMProject;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.ProjectAdapter;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.base.BaseFragment;
import com.torvolio.robbiva.databinding.FragmentProjectList2Binding;
import com.torvolio.robbiva.entity.model.ProjectModel;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.main.MainFragment;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.util.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表：最近修改的项目在前，点击打开项目，长按进入批量删除，可新建项目
 */
public class ProjectListFragment extends BaseFragment {

    private FragmentProjectList2Binding mBinding;
    private ContainerActivity mActivity;
    /**
     * Positions in this list are the adapter positions, so the click handler indexes into it
     * directly.
     */
    private final List<ProjectModel> mModels = new ArrayList<>();
    private ProjectAdapter mAdapter;

    public static ProjectListFragment newInstance() {
        return new ProjectListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_project_list2, container, false);
        mActivity = (ContainerActivity) requireActivity();

        initView();
        // Loading comes after initView because the callback notifies mAdapter, which must exist by
        // then.
        loadProjects();
        return mBinding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 从新建项目界面返回时刷新列表
        if (!hidden) {
            loadProjects();
        }
    }

    private void initView() {
        mBinding.rvMyProject.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ProjectAdapter(mContext, mModels);
        // The model is looked up at click time, so the handler reflects the list after any reload.
        mAdapter.setOnItemClickListener(position -> openProject(mModels.get(position).getOrmProject()));
        mAdapter.setOnItemLongClickListener(v -> {
            setBacthOperation(true);
            // Returning true reports the long press as handled.
            return true;
        });
        mBinding.rvMyProject.setAdapter(mAdapter);

        mBinding.tvNewProject.setOnClickListener(v -> mActivity.addFragment(CreateProjectFragment.newInstance()));
        mBinding.ivBack.setOnClickListener(v -> setBacthOperation(false));
        mBinding.ivDelete.setOnClickListener(v -> deleteCheckedProjects());
    }

    /**
     * 仓库按修改时间倒序返回项目
     */
    private void loadProjects() {
        ProjectRepository.getInstance().getProjects(new Callback<List<ORMProject>>() {
            @Override
            public void onSuccess(List<ORMProject> projects) {
                // Clearing first keeps reloads from duplicating entries; the repository's order is
                // kept as it comes.
                mModels.clear();
                for (ORMProject project : projects) {
                    ProjectModel model = new ProjectModel();
                    model.setOrmProject(project);
                    mModels.add(model);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String error) {
                MyToast.showLong(mContext, "" + error);
            }
        });
    }

    /**
     * 打开项目：保存为当前项目后进入主界面，列表界面移除
     */
    private void openProject(ORMProject project) {
        MyApplication.setCurrentORMProject(project);
        // The project id doubles as the name of the file being edited.
        AppConfig.setCurrentEditFileName(project.getId());
        mActivity.addFragment(MainFragment.newInstance());
        mActivity.removeFragment(this);
    }

    /**
     * 进入或退出批量操作，退出时清除所有勾选
     */
    private void setBacthOperation(boolean isBacthOperation) {
        // Checks are cleared only on exit; entering batch mode keeps the current flags.
        if (!isBacthOperation) {
            for (ProjectModel model : mModels) {
                model.setChecked(false);
            }
        }
        mAdapter.setIsBacthOperation(isBacthOperation);
        // A full refresh is used because the mode applies to every row.
        mAdapter.notifyDataSetChanged();
        mBinding.llPrjectBacthOperation.setVisibility(isBacthOperation ? View.VISIBLE : View.GONE);
    }

    private void deleteCheckedProjects() {
        // With nothing checked, an empty list is still sent to the repository.
        List<ORMProject> projects = new ArrayList<>();
        for (ProjectModel model : mModels) {
            if (model.isChecked()) {
                projects.add(model.getOrmProject());
            }
        }
        ProjectRepository.getInstance().batchDeleteProject(projects, new Callback<Integer>() {
            @Override
            public void onSuccess(Integer size) {
                // After deletion the screen leaves batch mode and reloads, so removed projects
                // drop out of mModels.
                setBacthOperation(false);
                loadProjects();
            }

            @Override
            public void onFailed(String error) {
                MyToast.showLong(mContext, "" + error);
            }
        });
    }
}
