/*
 * Shows a 3D view of a 2D wall drawing and lets the user rotate it, move the eye point and change
 * the wall height. The elements come in as a serialized argument list. onCreate converts them,
 * moves them to the centre, derives each wall's bottom edge, and turns the current project's
 * stored height (millimetres) into pixels and then into OpenGL units. initView, called from
 * onCreateView, then builds a HouseGLSurfaceView from those lists. It must run after onCreate,
 * because it reads the fields onCreate fills. Confirming a new height in the text field converts
 * it back to millimetres, saves the project through the repository, and rebuilds the model on the
 * view once the save succeeds.
 */
package com.torvolio.robbiva.module.main.house3d;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cyrarix.db.entity.ORMProject;
import com.torvolio.drawlib.config.PanelConfig;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.base.BaseFragment;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.databinding.FragmentHouse3dBinding;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.main.MainFragment;
import com.torvolio.robbiva.module.main.house3d.utils.House3DUtils;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.ExportUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.MyToast;
import com.torvolio.robbiva.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 3D组件
 */
public class House3DFragment extends BaseFragment {

    private static final String TAG = House3DFragment.class.getSimpleName();

    private FragmentHouse3dBinding mBinding;

    private HouseGLSurfaceView mGLSurfaceView;


    /**
     * Bundle key shared by newInstance, which writes the list, and onCreate, which reads it back.
     */
    private static final String ELEMENTS_KEY = "elements";

    private List<BaseElement> elements;//2D图纸绘制的墙体
    private List<BaseElement> bootomElements;//每面墙体的底部边线
    /**
     * Held in OpenGL units, which are pixels divided by 300; it stays 0 when the fragment has no
     * arguments.
     */
    private float mHouseHeight = 0;//墙体高度

    private ContainerActivity mActivity;

    /**
     * Takes an ArrayList because Bundle.putSerializable needs a Serializable value; the elements
     * inside must also be serializable for the bundle to be written out.
     */
    public static House3DFragment newInstance(ArrayList<BaseElement> elements) {
        House3DFragment fragment = new House3DFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ELEMENTS_KEY, elements);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cast fails with ClassCastException if the fragment is hosted by any activity other than
        // ContainerActivity; the reference is used later to find MainFragment.
        mActivity = (ContainerActivity) getActivity();

        // Starts as an empty list so initView still receives a non-null bottom list when no
        // arguments were supplied.
        bootomElements = new ArrayList<>();

        if (getArguments() != null) {
            // Unchecked cast of the serialized argument back to the list passed to newInstance.
            elements = (List<BaseElement>) getArguments().getSerializable(ELEMENTS_KEY);
            // The steps run in a fixed order: convert, then centre in place, then derive bottom
            // edges from the centred list, so both lists share the same coordinate frame.
            elements = ExportUtil.transition(elements);
            House3DUtils.setElementToCenter(elements, new PanelConfig());
            bootomElements = House3DUtils.convertToBootom3DElements(elements);

            // The project's height is in millimetres and is converted to pixels with the app
            // ratio, then divided by 300; for example 1500 px becomes a GL height of 5.0.
            ORMProject ormProject = MyApplication.getCurrentORMProject();

            //转换成像素
            double houseHeightPx = CommonUtil.convertMeasureValueToDistancePx(ormProject.getHouseHeight(), MeasureUnit.MM, AppConfig.getRatio());
            //再转换成Opengl单位
            mHouseHeight = (float) (houseHeightPx / 300);

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_house_3d, container, false);
        // initView needs mBinding to be inflated first, because it adds the GL view into
        // mBinding.glView.
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // Walls extruded to mHouseHeight; below, the bottom edges are also raised to 3D with the
        // same height, and both lists go to the view's renderer.
        List<House3DElement> list = House3DUtils.convertToBootom3DElements2(elements, mHouseHeight);
        mGLSurfaceView = new HouseGLSurfaceView(getContext(), House3DUtils.convertTo3DElements(bootomElements, mHouseHeight), list, bootomElements);

        // Clears the container first so that a repeated onCreateView does not stack a second GL
        // view beside the old one.
        mBinding.glView.removeAllViews();
        mBinding.glView.addView(mGLSurfaceView);

        mBinding.itvMenu3d.setOnClickListener(view -> {
            // Returns to the 2D drawing by asking the host activity for MainFragment; the cast
            // assumes that fragment is registered there.
            MainFragment mainFragment = (MainFragment) mActivity.getFragment(MainFragment.class);
            mainFragment.showDrawingFragment();
        });

        String unitName = AppConfig.getMeasureUnit().getUnitName(mContext);
        // Multiplying by 300 undoes the GL scaling back to pixels before converting to the user's
        // unit; for example 5.0 becomes 1500 px, then is shown with two decimals.
        double value = CommonUtil.convertDistancePxToMeasureValue(mHouseHeight * 300, AppConfig.getMeasureUnit(), AppConfig.getRatio());
        mBinding.etHeight.setText(CommonUtil.format(value, 2));
        mBinding.etHeight.setOnEditorActionListener(editorActionListener);
        mBinding.tvUnit.setText(unitName);

        //图形角度
        mBinding.btnAngleJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one degree to the current angle about the current axis, keeping the current
                // eye point.
                mGLSurfaceView.angleJia();
            }
        });

        mBinding.btnAngleJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subtracts one degree from the current angle; there is no wrap, so the angle can
                // go below zero.
                mGLSurfaceView.angleJian();
            }
        });

        //绕坐标轴运动
        mBinding.btnX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the rotation axis to X while keeping the angle; the Y and Z buttons below
                // do the same for their unit axes.
                mGLSurfaceView.setAxis(1, 0, 0);
            }
        });

        mBinding.btnY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGLSurfaceView.setAxis(0, 1, 0);
            }
        });

        mBinding.btnZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGLSurfaceView.setAxis(0, 0, 1);
            }
        });


        //眼睛观察点坐标调整
        mBinding.btnEyeX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the eye by 0.1 along one axis per tap; offsets add up, so three taps on
                // the Z button take eye Z from 5 to 5.3.
                mGLSurfaceView.setEye(0.1f, 0, 0);
            }
        });

        mBinding.btnEyeX2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGLSurfaceView.setEye(-0.1f, 0, 0);
            }
        });

        mBinding.btnEyeY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGLSurfaceView.setEye(0, 0.1f, 0);
            }
        });

        mBinding.btnEyeY2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGLSurfaceView.setEye(0, -0.1f, 0);
            }
        });

        mBinding.btnEyeZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGLSurfaceView.setEye(0, 0, 0.1f);
            }
        });

        mBinding.btnEyeZ2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGLSurfaceView.setEye(0, 0, -0.1f);
            }
        });

    }


    /**
     * Handles the Done key on the height field; any other IME action returns false so the system
     * handles it as usual.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // An empty field shows a toast and returns false, leaving the keyboard open and
                // the height unchanged.
                if (TextUtils.isEmpty(v.getText().toString())) {
                    MyToast.showLong(mContext, R.string.hint_param_not_empty);
                    return false;
                }
                // The keyboard is hidden and focus cleared before the value is parsed, so this
                // happens even when parsing then fails.
                SystemUtils.hideInputMethod(v);
                mBinding.llHeight.clearFocus();

                // Only the height field is processed; for any other view the event is still
                // reported as handled.
                if (v == mBinding.etHeight) {

                    //墙体高度 单位转换
                    float toFloat;
                    try {
                        // Input such as "1.2.3" throws NumberFormatException; it shows the same
                        // toast and leaves the height unchanged.
                        toFloat = Float.parseFloat(mBinding.etHeight.getText().toString());
                    } catch (NumberFormatException e) {
                        MyToast.showLong(mContext, R.string.hint_param_not_empty);
                        return false;
                    }
                    // Converts from the user's current unit to pixels, then to GL units by
                    // dividing by 300, matching the conversion in onCreate.
                    double houseHeightPx = CommonUtil.convertMeasureValueToDistancePx(toFloat, MeasureUnit.getMeasureUnit(AppConfig.getMeasureUnit().getIndex()), AppConfig.getRatio());
                    mHouseHeight = (float) (houseHeightPx / 300);

                    //转换成毫米
                    float houseHeight = (float) CommonUtil.convertDistancePxToMeasureValue((float) houseHeightPx, MeasureUnit.MM, AppConfig.getRatio());

                    // The shared project object is changed in place and always stores millimetres,
                    // whatever unit is shown on screen.
                    ORMProject ormProject = MyApplication.getCurrentORMProject();
                    ormProject.setHouseHeight(houseHeight);

                    // The save runs through a callback; the 3D model is rebuilt with the new
                    // height only in onSuccess, and onFailed does nothing.
                    ProjectRepository.getInstance().updateProject(ormProject, new Callback<ORMProject>() {
                        // Rebuilds both lists from the unchanged 2D elements at the new
                        // mHouseHeight and passes them in update's parameter order.
                        @Override
                        public void onSuccess(ORMProject ormProject) {
                            //更新立体图绘制
                            mGLSurfaceView.update(House3DUtils.convertToBootom3DElements2(elements, mHouseHeight), House3DUtils.convertTo3DElements(bootomElements, mHouseHeight));
                        }

                        @Override
                        public void onFailed(String error) {

                        }
                    });
                }

                // Returning true consumes the Done action once the field has been processed.
                handled = true;
            }

            return handled;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.e(TAG, "销毁了................................");
    }
}
