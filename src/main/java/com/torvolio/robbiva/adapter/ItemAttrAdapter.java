/*
 * Shows a list of measured attributes (a length, an area or a volume) that are stored in
 * millimetres and displayed in the unit chosen in AppConfig. Tapping a row puts it into inline
 * edit mode. Only one row is edited at a time, because its pending name and three values live in
 * adapter fields (mName, mData1 to mData3) that are shared by all rows. Values arrive either from
 * EditDataDialog, opened by tapping an input field, or from outside through setEditData, and index
 * decides which field receives them. Confirming writes the pending values into the ItemAttr,
 * refreshes the list and posts a DataListUpdateSubscribe event on EventBus. Batch mode shows check
 * boxes and blocks editing and long-press.
 */
package com.torvolio.robbiva.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.databinding.ItemAttrBinding;
import com.torvolio.robbiva.entity.DataListUpdateSubscribe;
import com.torvolio.robbiva.entity.ItemAttr;
import com.torvolio.robbiva.entity.model.AttrModel;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.MyToast;
import com.torvolio.robbiva.util.ResourcesUtil;
import com.torvolio.robbiva.util.SystemUtils;
import com.torvolio.robbiva.view.dialog.EditDataDialog;
import com.torvolio.robbiva.view.dialog.PromptDialog;
import com.torvolio.robbiva.view.popup.AlterAttrPopupWindow;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ItemAttrAdapter extends RecyclerView.Adapter<ItemAttrAdapter.ViewHolder> {

    private static final String TAG = "ItemAttrAdapter";

    private Activity mContext;
    private final List<AttrModel> mModels;
    /**
     * When true, each row shows its check box, row taps return without entering edit mode, and
     * long-press returns false. The flag takes effect only on the next bind.
     */
    private boolean isBacthOperation = false;
    /**
     * Set by setEditData when a value came from outside. The next edit-mode bind reads it to move
     * index to the following field, then clears it so that later rebinds, such as scrolling, do
     * not advance again.
     */
    private boolean isReceiveData;
    private Handler mHandler;
    /**
     * ItemAttr of the row that was last tapped into edit mode. Confirming does not clear it.
     */
    private ItemAttr mCurrentItemAttr;
    /**
     * The pending values are in millimetres and are converted to the display unit only in
     * onBindViewHolder. They are loaded from the ItemAttr when a row enters edit mode and written
     * back only by the confirm button.
     */
    private Double mData1 = 0d;
    private Double mData2 = 0d;
    private Double mData3 = 0d;
    /**
     * Working name for the row being edited, written back to the ItemAttr only on confirm.
     */
    private String mName;
    /**
     * Selects which pending value (1, 2 or 3) setEditData fills and which field is highlighted.
     * Any value other than 2 or 3 highlights field 1, but setEditData stores nothing if index is
     * outside 1 to 3.
     */
    private int index = 1;


    /**
     * Holds at most one open dialog. Opening another field dismisses the previous dialog and
     * replaces it.
     */
    private EditDataDialog mEditDataPopupWindow;

    /**
     * Called on row long-press only outside batch mode and when no row is being edited. It must be
     * set before that can happen, or the call throws NullPointerException.
     */
    private View.OnLongClickListener onLongClickListener;

    private OnRecyclerItemClickListener mClickListener;

    /**
     * Binding of the row most recently tapped into edit mode. It is null before any tap and after
     * confirm.
     */
    private ItemAttrBinding mCurrentEditBinding;

    public interface OnItemOperationClickListener {
        void onSendClick(int position);
        void onDeleteClick(int position);
    }


    /**
     * The list is kept by reference, so deleting a row here also removes it from the caller's
     * list.
     */
    public ItemAttrAdapter(Activity context, List<AttrModel> models) {
        mModels = models;
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    @NonNull
    @Override
    public ItemAttrAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ItemAttrBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_attr, parent, false);
        return new ItemAttrAdapter.ViewHolder(binding);
    }

    public ItemAttrBinding getCurrentEditBinding() {
        return mCurrentEditBinding;
    }

    public ItemAttr getCurrentItemAttr() {
        return mCurrentItemAttr;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemAttrAdapter.ViewHolder holder,  int position) {
        AttrModel model = mModels.get(position);
        ItemAttr attr = model.getItemAttr();
        // The check view takes 1 for checked and 0 for unchecked. It is shown only in batch mode.
        holder.binding.itvItemChecked.setStatus(model.isChecked() ? 1 : 0);
        holder.binding.itvItemChecked.setVisibility(isBacthOperation ? View.VISIBLE : View.GONE);

        // This is a local copy per bind. The area and volume branches may replace it with the inch
        // name when fractional inches are active.
        String unitName = AppConfig.getMeasureUnit()
                .getUnitName(mContext);

        // Display mode reads the stored ItemAttr values. Edit mode reads the shared pending fields
        // instead, so unconfirmed edits show only on the row being edited.
        if(!model.isEdit()) {
            String data1Value = CommonUtil.mmToMeasureUnit(attr.getData(), AppConfig.getMeasureUnit());
            String data2Value = CommonUtil.mmToMeasureUnit(attr.getData2(), AppConfig.getMeasureUnit());
            String data3Value = CommonUtil.mmToMeasureUnit(attr.getData3(), AppConfig.getMeasureUnit());
            // Both strings are built for every type, but only types 2 and 3 show them.
            String area =String.format("%s X %s",data1Value, data2Value);
            String volume =String.format("%s X %s X %s",data1Value, data2Value, data3Value);
            holder.binding.normalBody.setVisibility(View.VISIBLE);
            holder.binding.editBody.getRoot().setVisibility(View.GONE);
            holder.binding.tvItemAttrName.setText(attr.getName());
            holder.binding.tvItemAttrData.setVisibility(View.VISIBLE);
            // For type 1 the result line already shows the single value with its unit, so the data
            // line is hidden. Types other than 1, 2 and 3 keep whatever icon and result text the
            // recycled view last held.
            if (attr.getType() == 1) {
                holder.binding.tvItemAttrResult.setText(String.format(Locale.getDefault(), "%s%s", data1Value, unitName));
                holder.binding.tvItemAttrData.setText(data1Value);
                holder.binding.tvItemAttrData.setVisibility(View.GONE);
                holder.binding.ivItemAttrIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ico_data_line));
            } else if (attr.getType() == 2) {
                holder.binding.ivItemAttrIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ico_data_plane));
                holder.binding.tvItemAttrData.setText(area);
                String value;
                // 如果是英寸分数，则需要进行特殊处理
                if (AppConfig.getMeasureUnit() == MeasureUnit.INCHFR) {
                    value = CommonUtil.format(CommonUtil.convertMeasureValue(attr.getData(), MeasureUnit.MM, MeasureUnit.INCH) *
                            CommonUtil.convertMeasureValue(attr.getData2(), MeasureUnit.MM, MeasureUnit.INCH), 2);
                    unitName = MeasureUnit.INCH.getUnitName(mContext);
                } else {
                    value = CommonUtil.format(CommonUtil.convertMeasureValue(attr.getData(), MeasureUnit.MM, AppConfig.getMeasureUnit()) *
                            CommonUtil.convertMeasureValue(attr.getData2(), MeasureUnit.MM, AppConfig.getMeasureUnit()), 2);
                }
                // The superscript is appended after the unit name, which gives a square unit.
                holder.binding.tvItemAttrResult.setText(String.format(Locale.getDefault(), "%s%s%s", value, unitName,"²"));

            } else if (attr.getType() == 3) {
                holder.binding.ivItemAttrIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ico_data_cube));
                holder.binding.tvItemAttrData.setText(volume);

                String value;
                // 如果是英寸分数，则需要进行特殊处理
                if (AppConfig.getMeasureUnit() == MeasureUnit.INCHFR) {
                    value = CommonUtil.format(CommonUtil.convertMeasureValue(attr.getData(), MeasureUnit.MM, MeasureUnit.INCH) *
                            CommonUtil.convertMeasureValue(attr.getData2(), MeasureUnit.MM, MeasureUnit.INCH) *
                            CommonUtil.convertMeasureValue(attr.getData3(), MeasureUnit.MM, MeasureUnit.INCH), 2);
                    unitName = MeasureUnit.INCH.getUnitName(mContext);
                } else {
                    value = CommonUtil.format(CommonUtil.convertMeasureValue(attr.getData(), MeasureUnit.MM, AppConfig.getMeasureUnit()) *
                            CommonUtil.convertMeasureValue(attr.getData2(), MeasureUnit.MM, AppConfig.getMeasureUnit()) *
                            CommonUtil.convertMeasureValue(attr.getData3(), MeasureUnit.MM, AppConfig.getMeasureUnit()), 2);
                }
                holder.binding.tvItemAttrResult.setText(String.format(Locale.getDefault(), "%s%s%s", value, unitName,"³"));
            }

        } else {
            // The edit body is filled from the shared fields. Every edit-mode bind overwrites what
            // the user typed in the name field with mName.
            holder.binding.normalBody.setVisibility(View.GONE);
            holder.binding.editBody.getRoot().setVisibility(View.VISIBLE);
            // mName is refreshed from the name field before each value dialog opens, so text typed
            // into the field survives the rebind that showEditDataPopupWindow triggers.
            holder.binding.editBody.etItemEditName.setText(mName);

            // Hides the input fields and separators that this type does not use.
            setEditType(holder.binding, attr.getType());

            String data1Value = CommonUtil.mmToMeasureUnit(mData1, AppConfig.getMeasureUnit());
            String data2Value = CommonUtil.mmToMeasureUnit(mData2, AppConfig.getMeasureUnit());
            String data3Value = CommonUtil.mmToMeasureUnit(mData3, AppConfig.getMeasureUnit());

            holder.binding.editBody.etItemEditData1.setText(data1Value);
            holder.binding.editBody.etItemEditData2.setText(data2Value);
            holder.binding.editBody.etItemEditData3.setText(data3Value);
            // All three backgrounds are reset first because views are recycled and one may still
            // carry an old highlight.
            holder.binding.editBody.etItemEditData1.setBackground(ResourcesUtil.getDrawable(mContext,R.drawable.selector_data_edit_bg));
            holder.binding.editBody.etItemEditData2.setBackground(ResourcesUtil.getDrawable(mContext,R.drawable.selector_data_edit_bg));
            holder.binding.editBody.etItemEditData3.setBackground(ResourcesUtil.getDrawable(mContext,R.drawable.selector_data_edit_bg));


            // Highlights the field that index points at.
            if (index == 2) {
                holder.binding.editBody.etItemEditData2.setBackground(ResourcesUtil.getDrawable(mContext,R.drawable.shape_data_editting_bg));
            } else if (index == 3) {
                holder.binding.editBody.etItemEditData3.setBackground(ResourcesUtil.getDrawable(mContext,R.drawable.shape_data_editting_bg));
            } else {
                holder.binding.editBody.etItemEditData1.setBackground(ResourcesUtil.getDrawable(mContext,R.drawable.shape_data_editting_bg));
            }



            // The last visible field gets IME_ACTION_DONE and earlier ones get NEXT, so the
            // keyboard action follows the field order.
            if (attr.getType() == 1) {
                holder.binding.editBody.etItemEditData1.setImeOptions(EditorInfo.IME_ACTION_DONE);
                holder.binding.editBody.ivItemEditIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ico_data_line));
                holder.binding.editBody.tvItemEditResult.setText(String.format(Locale.getDefault(), "%s%s", data1Value, unitName));

            } else if(attr.getType() == 2) {

                holder.binding.editBody.etItemEditData1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                holder.binding.editBody.etItemEditData2.setImeOptions(EditorInfo.IME_ACTION_DONE);

                holder.binding.editBody.ivItemEditIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ico_data_plane));
                String resultValue;
                // 如果是英寸分数，则需要进行特殊处理
                if (AppConfig.getMeasureUnit() == MeasureUnit.INCHFR) {
                    resultValue = CommonUtil.format(CommonUtil.convertMeasureValue(mData1, MeasureUnit.MM, MeasureUnit.INCH) *
                            CommonUtil.convertMeasureValue(mData2, MeasureUnit.MM, MeasureUnit.INCH), 2);
                    unitName = MeasureUnit.INCH.getUnitName(mContext);
                } else {
                    resultValue = CommonUtil.format(CommonUtil.convertMeasureValue(mData1, MeasureUnit.MM, AppConfig.getMeasureUnit()) *
                            CommonUtil.convertMeasureValue(mData2, MeasureUnit.MM, AppConfig.getMeasureUnit()), 2);

                }

                holder.binding.editBody.tvItemEditResult.setText(String.format(Locale.getDefault(), "%s%s%s", resultValue, unitName,"²"));

                // 如果是接受数据,则必须移动到下一个输入框
                if(isReceiveData) {
                    if (++index > 2) {
                        index = 1;
                    }
                }

            } else if (attr.getType() == 3) {
                holder.binding.editBody.etItemEditData1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                holder.binding.editBody.etItemEditData2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                holder.binding.editBody.etItemEditData3.setImeOptions(EditorInfo.IME_ACTION_DONE);

                holder.binding.editBody.ivItemEditIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ico_data_cube));
                String resultValue;
                // 如果是英寸分数，则需要进行特殊处理
                if (AppConfig.getMeasureUnit() == MeasureUnit.INCHFR){
                    resultValue = CommonUtil.format(CommonUtil.convertMeasureValue(mData1, MeasureUnit.MM, MeasureUnit.INCH) *
                            CommonUtil.convertMeasureValue(mData2, MeasureUnit.MM, MeasureUnit.INCH) *
                            CommonUtil.convertMeasureValue(mData3, MeasureUnit.MM, MeasureUnit.INCH), 2);
                    unitName = MeasureUnit.INCH.getUnitName(mContext);
                } else {
                    resultValue = CommonUtil.format(CommonUtil.convertMeasureValue(mData1, MeasureUnit.MM, AppConfig.getMeasureUnit()) *
                            CommonUtil.convertMeasureValue(mData2, MeasureUnit.MM, AppConfig.getMeasureUnit()) *
                            CommonUtil.convertMeasureValue(mData3, MeasureUnit.MM, AppConfig.getMeasureUnit()), 2);
                }

                holder.binding.editBody.tvItemEditResult.setText(String.format(Locale.getDefault(), "%s%s%s",resultValue, unitName,"³"));

                // 如果是接受数据,则必须移动到下一个输入框
                if(isReceiveData) {
                    if (++index > 3) {
                        index = 1;
                    }
                }
            }
            // Cleared on every edit-mode bind, including type 1, so one received value advances
            // index at most once.
            isReceiveData = false;
        }
    }

    private void open(ViewHolder holder) {

    }

    private void getMeasureUnitName() {

    }

    /**
     * Hides every optional part first, because views are recycled, then shows the fields for the
     * type. Type 1 and unknown types fall through to default, which leaves only field 1 visible.
     */
    private void setEditType(ItemAttrBinding binding,int type) {

        binding.editBody.tvItemEditSymbol1.setVisibility(View.GONE);
        binding.editBody.etItemEditData2.setVisibility(View.GONE);
        binding.editBody.tvItemEditSymbol2.setVisibility(View.GONE);
        binding.editBody.etItemEditData3.setVisibility(View.GONE);

        switch (type) {
            case 2:
                binding.editBody.tvItemEditSymbol1.setVisibility(View.VISIBLE);
                binding.editBody.etItemEditData2.setVisibility(View.VISIBLE);
                break;

            case 3:

                binding.editBody.tvItemEditSymbol1.setVisibility(View.VISIBLE);
                binding.editBody.etItemEditData2.setVisibility(View.VISIBLE);
                binding.editBody.tvItemEditSymbol2.setVisibility(View.VISIBLE);
                binding.editBody.etItemEditData3.setVisibility(View.VISIBLE);
                break;
            case 1:

            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }


    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.mClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener onItemLongClickListener) {
        this.onLongClickListener = onItemLongClickListener;
    }

    /**
     * Does not refresh the list. The caller must notify the adapter before check boxes appear or
     * disappear.
     */
    public void setIsBacthOperation(boolean isBacthOperation) {
        this.isBacthOperation = isBacthOperation;
    }


    public void close(ItemAttrAdapter.ViewHolder holder){

    }

    /**
     * If a value is received while the dialog is open, it goes into the dialog and index does not
     * move. Otherwise the value (in millimetres) fills the pending slot chosen by index. Nothing
     * is redrawn here, so the change shows on the next bind.
     */
    public void setEditData(double value, boolean isReceiveData) {
        // 如果是接收数据,检测弹出框是否显示,如果显示,则不需要切换到下个弹出框
        if(isReceiveData) {
            if (mEditDataPopupWindow != null && mEditDataPopupWindow.isShowing()) {
                mEditDataPopupWindow.setValue(value);
                this.isReceiveData = false;
                return;
            }
        }
        this.isReceiveData = isReceiveData;
        if (index == 1) {
            mData1 = value;
        } else if (index == 2) {
            mData2 = value;
        }else if (index == 3) {
            mData3 = value;
        }

    }

    /**
     * The floats are widened to double. mData3 and index are left unchanged.
     */
    public void setEditDataByArea(float data1,float data2){
        mData1 = (double) data1;
        mData2 = (double) data2;
    }

    /**
     * Replaces all three pending values at once and leaves index as it is.
     */
    public void setEditDataByVolume( float data1,float data2,float data3){
        mData1 = (double) data1;
        mData2 = (double) data2;
        mData3 = (double) data3;
    }

    public boolean isBacthOperation() {
        return isBacthOperation;
    }


    /**
     * 显示编辑数值popup
     */
    private void showEditDataPopupWindow(View view, int index) {
        // 显示编辑数值框之前应该将flag进行更新
        this.index = index;
        // 切换对应的突出显示
        notifyDataSetChanged();
        // The field text is in the display unit and is converted back to millimetres for the
        // dialog. Outside fractional inches, the text must parse as a plain number, or
        // Double.parseDouble throws NumberFormatException. Grouping commas are removed before
        // parsing.
        TextView valueTv = (TextView) view;
        // The text is read from the field that was tapped, so it reflects the latest bind or the
        // latest dialog result.
        String valueString = valueTv.getText().toString();
        double data;
        // 如果是英寸分数
        if (AppConfig.getMeasureUnit() == MeasureUnit.INCHFR) {
            // Fractional-inch text is parsed by inchfrStrToMM instead of Double.parseDouble.
            data = CommonUtil.inchfrStrToMM(valueString);
        } else {
            data = Double.parseDouble(valueString.replaceAll(",", ""));
            data = CommonUtil.convertMeasureValue(data, AppConfig.getMeasureUnit(), MeasureUnit.MM);
        }
        // 如果之前创建的编辑框正在显示,要先关闭它
        if (mEditDataPopupWindow != null && mEditDataPopupWindow.isShowing()){
            // The reference is cleared before the new dialog replaces it, so setEditData never
            // pushes a value into a dialog that is being closed.
            mEditDataPopupWindow.dismiss();
            mEditDataPopupWindow = null;
        }

        // 创建编辑弹出框
        mEditDataPopupWindow = new EditDataDialog(mContext, AppConfig.getMeasureUnit(), data);
        mEditDataPopupWindow.setListener(new EditDataDialog.OnClickListener() {
            @Override
            public void onDone(double value) {
                // The field text is updated right away so the new value is visible before the
                // rebind.
                valueTv.setText(CommonUtil.mmToMeasureUnit(value,AppConfig.getMeasureUnit()));
                SystemUtils.hideInputMethod(view);
                // Passing false keeps index on the field that was tapped. The value is read back
                // from the dialog rather than from the callback argument.
                setEditData(mEditDataPopupWindow.getValue(), false);
                mEditDataPopupWindow.dismiss();
                // 通知列表数据有更新
                notifyDataSetChanged();
            }
        });
        mEditDataPopupWindow.show();
    }


    /**
     * Listeners are attached once per holder. They look up the row with getAdapterPosition at
     * click time, so they follow the holder as it is recycled to other rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {

        ItemAttrBinding binding;



        public ViewHolder(ItemAttrBinding binding) {
            super(binding.getRoot());
            this.binding = binding;


            // The name is captured before the dialog opens because the dialog's
            // notifyDataSetChanged rebinds the row, and that rebind writes mName back into the
            // name field.
            binding.editBody.etItemEditData1.setOnClickListener(view ->  {
                mName = binding.editBody.etItemEditName.getText().toString();
                showEditDataPopupWindow(view, 1);

            });


            binding.editBody.etItemEditData2.setOnClickListener(view -> {
                mName = binding.editBody.etItemEditName.getText().toString();
                showEditDataPopupWindow(view, 2);
            });


            binding.editBody.etItemEditData3.setOnClickListener(view -> {
                mName = binding.editBody.etItemEditName.getText().toString();
                showEditDataPopupWindow(view, 3);
            });

            // Flips the checked flag of the row under this holder and refreshes the list so the
            // new status is drawn.
            binding.itvItemChecked.setOnClickListener(v -> {

                AttrModel model = mModels.get(getAdapterPosition());
                model.setChecked(!model.isChecked());
                notifyDataSetChanged();
            });

            // Returning false leaves the long-press unconsumed in batch mode, or while any row is
            // editing, so the outer listener is not reached.
            binding.llItemAttrContainer.setOnLongClickListener( view-> {
                if (isBacthOperation){
                    return false;
                }

                for (AttrModel model : mModels) {
                    if(model.isEdit()) {
                        return false;
                    }
                }

                return onLongClickListener.onLongClick(view);
            });

            binding.ivItemAttrCopy.setOnClickListener(view -> {
                onClickCopy();
            });

            // Row tap: clears edit mode on every row, then turns it on for this one.
            binding.llItemAttrContainer.setOnClickListener(view -> {
                // 批量操作状态下不允许编辑信息
                if(isBacthOperation) {
                    return;
                }

                // Because this row has just been cleared as well, the toggle below always turns
                // edit mode on, and the pending fields are always reloaded from this row's
                // ItemAttr.
                this.cancelAllEdit();
                AttrModel model = mModels.get(getAdapterPosition());
                model.setEdit(!model.isEdit());
                mCurrentEditBinding = binding;
                if(model.isEdit()) {
                    mCurrentItemAttr = model.getItemAttr();
                    mData1 = mCurrentItemAttr.getData();
                    mData2 = mCurrentItemAttr.getData2();
                    mData3 = mCurrentItemAttr.getData3();
                    mName = mCurrentItemAttr.getName();
                }
                // Each time a row enters edit mode, input starts again at field 1.
                index = 1;
                notifyDataSetChanged();
            });

            // Confirm button: an empty name shows a hint and the row stays in edit mode. Otherwise
            // the name and all three pending values are copied into the ItemAttr, even those the
            // type does not show.
            binding.editBody.ivItemEditConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String name = binding.editBody.etItemEditName.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        MyToast.showLong(mContext, R.string.hint_attr_name_not_empty);
                        return;
                    }

                    AttrModel model = mModels.get(getAdapterPosition());

                    model.getItemAttr().setName(name);
                    model.getItemAttr().setData(mData1);
                    model.getItemAttr().setData2(mData2);
                    model.getItemAttr().setData3(mData3);

                    // The row is in edit mode here, so this toggle takes it out of edit mode.
                    model.setEdit(!model.isEdit());

                    notifyDataSetChanged();
                    // Other screens are told that the list changed. The binding reference is then
                    // dropped.
                    EventBus.getDefault().post(new DataListUpdateSubscribe());
                    mCurrentEditBinding = null;
                }
            });

        }

        /**
         * Only clears the flags. The pending fields keep their values until the next row tap
         * reloads them.
         */
        private void cancelAllEdit() {
            for (AttrModel model : mModels) {
                model.setEdit(false);
            }
        }

        /**
         * Opens the name popup for this row (flag 1).
         */
        public void onClickItemName() {

            AttrModel model = mModels.get(getAdapterPosition());
            showAlterProjectNamePopup(model, 1);
        }

        /**
         * Opens the value popup for this row (flag 2), which edits only the first value.
         */
        public void onClickItemData() {
            AttrModel model = mModels.get(getAdapterPosition());
            showAlterProjectNamePopup(model, 2);
        }

        /**
         * Builds "name,data = result" from the texts already on screen, so the copy uses the
         * current display unit. The data text is hidden for type 1 but still holds the value that
         * was set on it.
         */
        private void onClickCopy() {
            AttrModel model = mModels.get(getAdapterPosition());
            String copyString = String.format("%s,%s = %s",
                    model.getItemAttr().getName(),
                    binding.tvItemAttrData.getText().toString(),
                    binding.tvItemAttrResult.getText().toString());
            CommonUtil.copyContentToClipboard(mContext, copyString);
            MyToast.showLong(mContext,"已复制到剪切板！");
            notifyDataSetChanged();
        }

        /**
         * Asks for confirmation before deleting. The position is read again inside the positive
         * callback, at confirm time.
         */
        public void onClickDelete() {
            AttrModel model = mModels.get(getAdapterPosition());
            String content = mContext.getString(R.string.hint_sure_you_want_delete_attr);
            PromptDialog dialog = new PromptDialog(mContext,model.getItemAttr().getName(), content);
            dialog.setOnPositiveListener(R.string.dialog_delete, (dialog1, which) -> {
                // The row is removed from the shared list, then an event is posted and the list is
                // refreshed.
                mModels.remove(getAdapterPosition());
                EventBus.getDefault().post(new DataListUpdateSubscribe());
                notifyDataSetChanged();
                dialog1.dismiss();
            });

            dialog.setOnCancelListener(R.string.dialog_cancel, (dialog1, which) -> {
                dialog1.dismiss();
            });
            dialog.show();
        }

        /**
         * 显示修改项目名称的popupwindow
         * @param model
         * @param flag 1 表示修改名字，2表示修改数字
         */
        private void showAlterProjectNamePopup(AttrModel model, int flag) {
            // flag == 2 is passed to the popup as a boolean.
            AlterAttrPopupWindow alterProPopUp = new AlterAttrPopupWindow(mContext, flag == 2);
            ItemAttr attr = model.getItemAttr();
            // For flag 2 the popup is prefilled with the first value in the display unit, with
            // commas removed so it can be parsed again on confirm.
            String value = flag == 2
                    ? CommonUtil.mmToMeasureUnit(attr.getData(), AppConfig.getMeasureUnit())
                            .replaceAll(",","")
                    : attr.getName();

            alterProPopUp.setProjectName(value);

            alterProPopUp.setListener(view1 -> {
                switch (view1.getId()) {
                    case R.id.iv_alter_attr_cancel:    //取消
                        alterProPopUp.dismiss();
                        break;
                    // Text that is empty or only whitespace shows a hint. That path falls through
                    // to default, so the popup stays open.
                    case R.id.iv_alter_attr_ok:        //确定
                        String value1 = alterProPopUp.getEtValue();
                        if (TextUtils.isEmpty(value1.trim())) {
                            MyToast.showLong(mContext, R.string.hint_project_cannot_empty);
                        } else {
                            // flag 1 stores the entered text as the name without trimming. flag 2
                            // parses it as a number in the display unit.
                            if (flag == 1) {
                                attr.setName(value1);
                            } else if (flag == 2) {
                                // If parsing fails, the stored value is unchanged, but the list is
                                // still refreshed, the event is posted and the popup closes.
                                try {
                                    // Input is read in the display unit and stored in
                                    // millimetres. The conversion goes through float, so
                                    // precision is reduced.
                                    attr.setData((float) CommonUtil.convertMeasureValue(Float.parseFloat(value1),
                                            AppConfig.getMeasureUnit(), MeasureUnit.MM));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Called through ItemAttrAdapter.this because this code runs inside a
                            // lambda in the ViewHolder.
                            ItemAttrAdapter.this.notifyDataSetChanged();
                            EventBus.getDefault().post(new DataListUpdateSubscribe());
                            alterProPopUp.dismiss();
                            break;
                        }
                    default:
                        break;
                }
            });
            // The popup is anchored to this row's root view.
            alterProPopUp.show(binding.getRoot());
        }
    }
}
