/*
 * Shows a list of quick-access models as icon items split across two rows, with even list
 * positions in the first row and odd ones in the second. In edit mode each item gets a badge, and
 * tapping it flips the model's opt between 1 and 2 and moves the model within the caller's list.
 * After such a move the whole view is rebuilt by calling setData again on that same list. Taps on
 * an icon in edit mode are reported with position and model id to the listener given to
 * setOnItemClickListener.
 */
package com.torvolio.robbiva.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.ItemMCubeQuickAccessBinding;
import com.torvolio.robbiva.databinding.MCubeQuickAccessViewBinding;
import com.torvolio.robbiva.entity.model.MCubeQuickAccessModel;
import com.torvolio.robbiva.util.ResourcesUtil;

import java.util.List;

public class MCubeDevicelQuickAccessView extends FrameLayout {
    private final static String TAG = MCubeDevicelQuickAccessView.class.getSimpleName();
    private final MCubeQuickAccessViewBinding mBinding;

    public MCubeDevicelQuickAccessView(@NonNull Context context) {
        this(context, null);
    }

    public MCubeDevicelQuickAccessView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.m_cube_quick_access_view, this, true);
    }

    /**
     * Clears both rows and inflates a fresh item for every model, so each call drops all earlier
     * items and their click listeners. An empty list leaves both rows empty, and models must not
     * be null because size() is called on it.
     */
    public void setData(List<MCubeQuickAccessModel> models) {
        mBinding.row1.removeAllViews();
        mBinding.row2.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            MCubeQuickAccessModel model = models.get(i);
            ItemMCubeQuickAccessBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_m_cube_quick_access, null, false);
            // Icon choice: outside edit mode the normal drawable is shown. In edit mode opt 1
            // shows the unavailable drawable and opt 2 the normal one, and any other opt leaves
            // the icon as the item layout defines it.
            if (!model.isEdit()) {
                binding.ivMCubeQuickAccess.setImageDrawable(model.getDrawable());
            } else {
                if (model.getOpt() == 1) {
                    binding.ivMCubeQuickAccess.setImageDrawable(model.getUnavailableDrawable());
                } else if (model.getOpt() == 2) {
                    binding.ivMCubeQuickAccess.setImageDrawable(model.getDrawable());
                }

            }

            if (model.isEdit()) {
                binding.ivMCubeQuickAccessOpt.setVisibility(VISIBLE);
                Drawable image = null;
                // Opt 1 gets the add badge and opt 2 the remove badge. Any other opt leaves image
                // null, so the badge is still made visible but keeps the layout's own image.
                if (model.getOpt() == 1) {
                    image = ResourcesUtil.getDrawable(getContext(), R.drawable.ico_m_cube_quick_access_add);
                } else if (model.getOpt() == 2) {
                    image = ResourcesUtil.getDrawable(getContext(), R.drawable.ico_m_cube_quick_access_remove);
                }
                if (image != null) {
                    binding.ivMCubeQuickAccessOpt.setImageDrawable(image);
                }
                // Captures the position this item had when the list was last built; because every
                // reorder calls setData again, the reported index matches the list at that time.
                final int finalI = i;
                binding.ivMCubeQuickAccess.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The AdapterView argument is always null here, so listeners can rely only
                        // on the view, position and id. Icon taps outside edit mode have no
                        // listener at all.
                        if (mItemListener != null) {
                            mItemListener.onItemClick(null, binding.ivMCubeQuickAccess, finalI, model.getId());
                        }
                    }
                });

                binding.ivMCubeQuickAccessOpt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding (opt 1 to 2) moves the model to the front, and removing (opt 2 to
                        // 1) moves it to the end. For example, [A(2), B(2), C(1)] becomes [C(2),
                        // A, B] after C's badge is tapped. The list is changed in place, so it
                        // must be mutable and the caller sees the new order.
                        if (model.getOpt() == 1) {
                            model.setOpt(2);
                            models.remove(model);
                            models.add(0, model);
                        } else if (model.getOpt() == 2) {
                            model.setOpt(1);
                            models.remove(model);
                            models.add(model);
                        }

                        // Rebuilds from the reordered list so row placement, icons and badges all
                        // match the new opt values.
                        setData(models);
                    }
                });
            } else {
                binding.ivMCubeQuickAccessOpt.setVisibility(GONE);
            }
            // Positions 0, 2, 4 go to row1 and 1, 3 go to row2, so for an odd count row1 holds one
            // item more.
            if (i % 2 == 0) {
                mBinding.row1.addView(binding.getRoot());
            } else {
                mBinding.row2.addView(binding.getRoot());
            }
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; until then icon taps do nothing.
     */
    private AdapterView.OnItemClickListener mItemListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mItemListener = listener;
    }
}
