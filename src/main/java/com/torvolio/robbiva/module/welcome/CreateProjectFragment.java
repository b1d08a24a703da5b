package com.torvolio.robbiva.module.welcome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.db.entity.ORMProject;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.SelectItemAdapter;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.base.BaseFragment;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.constant.ProjectType;
import com.torvolio.robbiva.databinding.FragmentCreateProjectBinding;
import com.torvolio.robbiva.entity.model.UnitModel;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.util.MyToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 新建项目：输入名称，选择项目类型和测量单位，保存后回到项目列表
 */
public class CreateProjectFragment extends BaseFragment {

    private FragmentCreateProjectBinding mBinding;
    private ContainerActivity mActivity;
    // 类型列表的顺序与ProjectType一致
    private final List<UnitModel> mTypeModels = new ArrayList<>();
    private final List<UnitModel> mUnitModels = new ArrayList<>();
    private String[] mUnitNames;

    public static CreateProjectFragment newInstance() {
        return new CreateProjectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_project, container, false);
        mActivity = (ContainerActivity) requireActivity();

        mBinding.toolBar.toolBarTitle.setText(R.string.project_list_new_project);
        mBinding.etProjectName.setText(AppConfig.DEFUALT_PROJECT_NAME);
        initSelectList(mBinding.rvProjectType, mTypeModels, new String[]{getString(R.string.project_type_drawing),
                getString(R.string.project_type_data_list), getString(R.string.project_type_image)});
        mUnitNames = MeasureUnit.getUnitNames(mContext);
        initSelectList(mBinding.rvProjectUnit, mUnitModels, mUnitNames);

        mBinding.toolBar.toolBarBack.setOnClickListener(v -> mActivity.removeFragment(this));
        mBinding.tvCreateProject.setOnClickListener(v -> createProject());
        return mBinding.getRoot();
    }

    /**
     * 单选列表，默认选中第一项
     */
    private void initSelectList(RecyclerView recyclerView, List<UnitModel> models, String[] names) {
        for (String name : names) {
            UnitModel model = new UnitModel();
            model.setUnit(name);
            models.add(model);
        }
        SelectItemAdapter adapter = new SelectItemAdapter(mContext, models);
        adapter.setCheckedModel(0);
        adapter.setOnItemClickListener(adapter::setCheckedModel);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
    }

    private static int getCheckedPosition(List<UnitModel> models) {
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).isChecked()) {
                return i;
            }
        }
        return 0;
    }

    private void createProject() {
        String name = mBinding.etProjectName.getText().toString();
        // 名称为空时提示，不保存
        if (TextUtils.isEmpty(name.trim())) {
            MyToast.showLong(mContext, R.string.hint_project_cannot_empty);
            return;
        }

        ORMProject project = new ORMProject();
        project.setId(UUID.randomUUID().toString().replaceAll("-", ""));
        project.setName(name);
        project.setType(ProjectType.values()[getCheckedPosition(mTypeModels)].getType());
        project.setUnit(MeasureUnit.getMeasureUnit(mContext, mUnitNames[getCheckedPosition(mUnitModels)]).getIndex());
        Date now = new Date(System.currentTimeMillis());
        project.setCreateTime(now);
        project.setUpdateTime(now);
        ProjectRepository.getInstance().saveProject(project, new Callback<ORMProject>() {
            @Override
            public void onSuccess(ORMProject ormProject) {
                mActivity.removeFragment(CreateProjectFragment.this);
            }

            @Override
            public void onFailed(String error) {
                MyToast.showLong(mContext, "" + error);
            }
        });
    }
}
