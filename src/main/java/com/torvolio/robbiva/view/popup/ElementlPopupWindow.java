/*
 * Shows a bottom toolbar for picking the kind of element to draw: wall, door, window, object, or
 * back. Wall and back report straight to the registered OnItemClickListener with -1 as the second
 * argument. Door, window and object each open a SubToolPopupWindow above the tapped item. A choice
 * there reports the ClickType value together with the chosen variant's id, then closes the
 * sub-popup. The item listener is called without a null check, so it must be set before any item
 * can be tapped.
 */
package com.torvolio.robbiva.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.torvolio.robbiva.OnItemClickListener;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.constant.DoorType;
import com.torvolio.robbiva.constant.ObjectType;
import com.torvolio.robbiva.constant.WindowType;
import com.torvolio.robbiva.databinding.PopupElementBinding;
import com.torvolio.robbiva.entity.SubTool;
import com.torvolio.robbiva.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class ElementlPopupWindow {

    private final PopupWindow mPopup;
    private final PopupElementBinding mBinding;
    private OnItemClickListener onItemClickListener;
    private PopupWindow.OnDismissListener onDismissListener;
    private final Activity mActivity;

    /**
     * The int codes (1 to 5) are what listeners receive as the first argument of onItemClick.
     * Which code means which action depends on this mapping.
     */
    public enum ClickType {
        WALL(1), DOOR(2), WINDOWS(3), OBJECT(4), BACK(5);
        private int type;

        ClickType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Tablets get a content-wide popup and phones a full-width one.
     */
    public ElementlPopupWindow(Activity activity) {
        mActivity = activity;
        mBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.popup_element, null, false);
        if (SystemUtils.isTablet(mActivity)) {
            mPopup = new PopupWindow(mBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mPopup = new PopupWindow(mBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Neither focusable nor outside-touchable, so touches outside fall through to the activity
        // and do not close the bar. It stays up until dismiss() is called.
        mPopup.setOutsideTouchable(false);
        mPopup.setFocusable(false);
        mPopup.setAnimationStyle(R.style.animation_up_popup);

        mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);

        mPopup.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });

        mBinding.itvElementWall.setOnClickListener(v -> onItemClickListener.onItemClick(ClickType.WALL.getType(), -1));
        mBinding.itvElementDoor.setOnClickListener(v -> showDoorStylePopup());
        // The stairs item opens the object picker (square, cylinder, stairs), not a stairs-only
        // choice. The window and object pickers are skipped once the activity is finishing or
        // destroyed, since a popup cannot be shown then.
        mBinding.itvElementStairs.setOnClickListener(v -> {
            if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                return;
            }
            showObjectPopup();
        });
        mBinding.itvElementWindow.setOnClickListener(v -> {
            if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                return;
            }
            showWindowStypePopup();
        });
        mBinding.itvElementBack.setOnClickListener(v -> onItemClickListener.onItemClick(ClickType.BACK.getType(), -1));

    }

    /**
     * Builds a new list and a new sub-popup on every tap. The lambda captures that list, so the
     * click position maps to the variant added at the same index: position 0 is DOOR_SUB_1.
     */
    private void showDoorStylePopup() {
        List<SubTool> subTools = new ArrayList<>();
        subTools.add(getNewSubTool(R.drawable.ico_door_sub_1, DoorType.DOOR_SUB_1.getId()));
        subTools.add(getNewSubTool(R.drawable.ico_door_sub_2, DoorType.DOOR_SUB_2.getId()));
        subTools.add(getNewSubTool(R.drawable.ico_door_sub_3, DoorType.DOOR_SUB_3.getId()));
        subTools.add(getNewSubTool(R.drawable.ico_door_sub_4, DoorType.DOOR_SUB_4.getId()));
        subTools.add(getNewSubTool(R.drawable.ico_door_sub_5, DoorType.DOOR_SUB_5.getId()));
        subTools.add(getNewSubTool(R.drawable.ico_door_sub_6, DoorType.DOOR_SUB_6.getId()));

        SubToolPopupWindow subToolPopupWindow = new SubToolPopupWindow(mActivity);
        subToolPopupWindow.setItemClickListener(clickPosition -> {
            SubTool subTool = subTools.get(clickPosition);
            onItemClickListener.onItemClick(ClickType.DOOR.getType(), subTool.getId());
            subToolPopupWindow.dismiss();
        });
        subToolPopupWindow.setTools(subTools);
        subToolPopupWindow.show(mBinding.itvElementDoor);
    }

    /**
     * Same pattern as the door picker, with three window variants anchored on the window item.
     */
    private void showWindowStypePopup() {
        List<SubTool> subTools = new ArrayList<>();
        subTools.add(getNewSubTool(R.drawable.ico_window_sub_1, WindowType.WINDOW_SUB_1.getId()));
        subTools.add(getNewSubTool(R.drawable.ico_window_sub_2, WindowType.WINDOW_SUB_2.getId()));
        subTools.add(getNewSubTool(R.drawable.ico_window_sub_3, WindowType.WINDOW_SUB_3.getId()));

        SubToolPopupWindow subToolPopupWindow = new SubToolPopupWindow(mActivity);
        subToolPopupWindow.setItemClickListener(clickPosition -> {
            SubTool subTool = subTools.get(clickPosition);
            onItemClickListener.onItemClick(ClickType.WINDOWS.getType(), subTool.getId());
            subToolPopupWindow.dismiss();
        });
        subToolPopupWindow.setTools(subTools);
        subToolPopupWindow.show(mBinding.itvElementWindow);
    }

    /**
     * Object variants are anchored on the stairs item, because that item opens this picker.
     */
    private void showObjectPopup() {
        List<SubTool> subTools = new ArrayList<>();
        subTools.add(getNewSubTool(R.drawable.ico_object_sub_1, ObjectType.SQUARE.getId()));
        subTools.add(getNewSubTool(R.drawable.ico_object_sub_2, ObjectType.CYLINDER.getId()));
        subTools.add(getNewSubTool(R.drawable.ico_object_sub_3, ObjectType.STAIRS.getId()));

        SubToolPopupWindow subToolPopupWindow = new SubToolPopupWindow(mActivity);
        subToolPopupWindow.setItemClickListener(clickPosition -> {
            SubTool subTool = subTools.get(clickPosition);
            onItemClickListener.onItemClick(ClickType.OBJECT.getType(), subTool.getId());
            subToolPopupWindow.dismiss();
        });
        subToolPopupWindow.setTools(subTools);
        subToolPopupWindow.show(mBinding.itvElementStairs);
    }

    /**
     * Wraps an icon resource and a type id. The id is what reaches the listener, not the list
     * position.
     */
    private SubTool getNewSubTool(int resId, int toolId) {
        SubTool subTool = new SubTool();
        subTool.setIcoDrawable(mActivity.getResources().getDrawable(resId));
        subTool.setId(toolId);
        return subTool;
    }

    private void setWindowBgAlpha(float alpha) {
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(attributes);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * The offset is measured up from the bottom of the screen. It starts at the dp85 dimension,
     * adds the navigation bar height when the device has one, and adds dp29 more on tablets. For
     * example, a 255 px dimension with a 126 px bar gives 381 px, and a tablet then adds the dp29
     * value. MenusPopupWindow uses the same calculation, so the two bars stack in the same place.
     */
    public void show(View view) {
        mBinding.getRoot().measure(0, 0);
        boolean hasNavigationBar = SystemUtils.checkDeviceHasNavigationBar(mActivity);
        int dp85 = (int) mActivity.getResources().getDimension(R.dimen.dp85);
        if (hasNavigationBar) {
            int navigationBarHeight = SystemUtils.getNavigationBarHeight(mActivity);
            dp85 += navigationBarHeight;
        }
        if (SystemUtils.isTablet(mActivity)) {
            int dp29 = (int) mActivity.getResources().getDimension(R.dimen.dp29);
            dp85 += dp29;
        }
        mPopup.showAtLocation(view, Gravity.BOTTOM, 0, dp85);
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }
}
