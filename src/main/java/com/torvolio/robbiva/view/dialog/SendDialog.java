/*
 * Export dialog that first shows only the format buttons allowed for the given project type, then
 * can be switched in place to a paper-size step. Every format button and page button is wired to
 * this dialog's onClick. That handler runs the base dialog's handling and then passes the same
 * view to the listener set through setOnClickListener. updateViewVisibility hides every format,
 * shows both page sizes and stores the number that getType later returns, so whoever handles a
 * page click can read which format it belongs to.
 */
package com.torvolio.robbiva.view.dialog;

import android.content.Context;
import android.view.View;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.constant.ProjectType;

/**
 * description ： 导出dialog：按项目类型显示可导出的格式（DXF、3D DXF、PDF、JPG、XLS、TXT），
 * 选择PDF或JPG后再选择纸张大小（A3公制 / Tabloid美制）
 */
public class SendDialog extends BaseDialog {

    /**
     * Every entry gets this dialog as its click listener in the constructor, and all of them are
     * hidden together when the page-size step is shown.
     */
    private static final int[] FORMAT_IDS = {R.id.dialog_send_dxf, R.id.dialog_send_3dxf,
            R.id.dialog_send_pdf, R.id.dialog_send_jpg, R.id.dialog_send_xls, R.id.dialog_send_txt};
    private static final int[] PAGE_IDS = {R.id.dialog_send_a3_metric, R.id.dialog_send_tabloid_us};

    /**
     * 0：选择格式；1：JPG的纸张大小；2：PDF的纸张大小
     */
    private int mType = 0;
    private View.OnClickListener mOnClickListener;

    public SendDialog(Context context, ProjectType projectType) {
        super(context, context.getString(R.string.send_title), R.layout.dialog_send);
        for (int id : FORMAT_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : PAGE_IDS) {
            findViewById(id).setOnClickListener(this);
            // Page sizes start hidden, so the first step shows formats only.
            findViewById(id).setVisibility(View.GONE);
        }
        // 按项目类型隐藏不能导出的格式
        boolean drawing = projectType == ProjectType.DRAWING;
        boolean dataList = projectType == ProjectType.DATA_LIST;
        // Worked through the six lines below: DRAWING shows DXF, 3D DXF, PDF and JPG; DATA_LIST
        // shows XLS and TXT; any other type shows PDF alone.
        setVisibility(findViewById(R.id.dialog_send_dxf), drawing ? View.VISIBLE : View.GONE);
        setVisibility(findViewById(R.id.dialog_send_3dxf), drawing ? View.VISIBLE : View.GONE);
        setVisibility(findViewById(R.id.dialog_send_pdf), dataList ? View.GONE : View.VISIBLE);
        setVisibility(findViewById(R.id.dialog_send_jpg), drawing ? View.VISIBLE : View.GONE);
        setVisibility(findViewById(R.id.dialog_send_xls), dataList ? View.VISIBLE : View.GONE);
        setVisibility(findViewById(R.id.dialog_send_txt), dataList ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * 切换到纸张大小选择
     * @param type 1：JPG，2：PDF
     */
    public void updateViewVisibility(int type) {
        mType = type;
        for (int id : FORMAT_IDS) {
            setVisibility(findViewById(id), View.GONE);
        }
        for (int id : PAGE_IDS) {
            setVisibility(findViewById(id), View.VISIBLE);
        }
    }

    public int getType() {
        return mType;
    }

    @Override
    public void onClick(View v) {
        // The forwarded view is the button that was pressed, so the outside listener has to tell
        // formats and page sizes apart by its id.
        super.onClick(v);
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }
}
