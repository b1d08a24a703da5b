/*
 * Drives the left drawer of the main screen: it shows the current project's name, lists up to
 * three recent projects in a three-column grid, and wires the drawer buttons to navigation,
 * settings, a store page and an export dialog. onCreateView looks up the hosting ContainerActivity
 * and its MainFragment before initView runs, and the home, close and recent-item handlers depend
 * on both. Export flows from the button chosen in showSendDialog to one of the export methods,
 * which render the project's content to a file in the app's export folder and then pass that file
 * to sendGmail as a send intent. setData refills mProjects, which the grid adapter reads, so it
 * must run after initView has created the adapter.
 */
package com.torvolio.robbiva.module.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrarix.db.entity.ORMProject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.itextpdf.text.DocumentException;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.RecentlyProjectAdapter;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.base.BaseFragment;
import com.torvolio.robbiva.constant.PageType;
import com.torvolio.robbiva.constant.ProjectType;
import com.torvolio.robbiva.databinding.FragmentSidebarLeftBinding;
import com.torvolio.robbiva.entity.ItemAttr;
import com.torvolio.robbiva.entity.model.ImageMeasure;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.setup.SetupActivity;
import com.torvolio.robbiva.module.welcome.ProjectListFragment;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.util.BitmapUtils;
import com.torvolio.robbiva.util.ExportDataListUtil;
import com.torvolio.robbiva.util.ExportHouse3DUtils;
import com.torvolio.robbiva.util.ExportUtil;
import com.torvolio.robbiva.util.FileUtil;
import com.torvolio.robbiva.util.MyToast;
import com.torvolio.robbiva.util.PDFUtils;
import com.torvolio.robbiva.util.ProjectUtils;
import com.torvolio.robbiva.view.dialog.SendDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LeftSidebarFragment extends BaseFragment {
    private static final String TAG = LeftSidebarFragment.class.getSimpleName();
    private static final String PROJECT_NAME = "New Project";

    private FragmentSidebarLeftBinding mBinding;
    /**
     * Grid manager created in initRecentlyProjectList; getItemObjectView reads it, so it is null
     * until onCreateView has run.
     */
    LinearLayoutManager layoutManager;
    /**
     * setData clears and refills this list in place rather than replacing it, and the recent-item
     * click handler indexes into it by adapter position.
     */
    private final List<ORMProject> mProjects = new ArrayList<>();
    private RecentlyProjectAdapter mRecentlyAdapter;

    private MainFragment mMainFragment;
    private ContainerActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sidebar_left, container, false);
        // The cast assumes the host is a ContainerActivity; any other host fails here with a
        // ClassCastException.
        mActivity = (ContainerActivity) requireActivity();
        // Looked up once; a null result would only surface later, when the home, close or
        // recent-item handler calls it.
        mMainFragment = (MainFragment)mActivity.getFragment(MainFragment.class);

        initView();

        return mBinding.getRoot();
    }

    /**
     * Fetches stored projects through the repository callback and refreshes both the recent grid
     * and the name label, so it needs mRecentlyAdapter and mBinding from initView.
     */
    public void setData(){
        ProjectRepository.getInstance().getProjects(new Callback<List<ORMProject>>() {
            @Override
            public void onSuccess(List<ORMProject> data) {
                // An empty result returns before clearing, so the previous recent entries and name
                // stay on screen.
                if(data.size() == 0){
                    return;
                }
                // With five projects returned, count reaches 5, but only the first three pass the
                // check; the loop still walks the rest.
                int count = 0;
                mProjects.clear();
                for(ORMProject ormProject : data){
                    // Only the first three projects returned are kept, in the order the repository
                    // gives them, so the grid shows at most three recent entries.
                    if(++count <= 3){
                        mProjects.add(ormProject);
                    }
                }
                mRecentlyAdapter.notifyDataSetChanged();

                // The label shows the application-wide current project, which need not be any
                // entry in data.
                mBinding.tvProjectName.setText(MyApplication.getCurrentORMProject().getName());
            }

            @Override
            public void onFailed(String error) {
                // Concatenating with an empty string turns a null error into the text null.
                MyToast.showLong(mContext, "" + error);
            }
        });
    }


    /**
     * Initialize view
     */
    private void initView() {

        // Home adds the project list fragment first and then removes MainFragment.
        mBinding.llHome.setOnClickListener((view) -> {
            mActivity.addFragment(ProjectListFragment.newInstance());
            mActivity.removeFragment(mMainFragment);
        });

        mBinding.llSkin.setOnClickListener((view) -> {
        });

        mBinding.llShopping.setOnClickListener((view) -> {
            onClickShoppingCar();
        });
        mBinding.llExport.setOnClickListener((view) -> {
            // The project is read from MyApplication on each click, so export always targets
            // whichever project is current at that moment.
            showSendDialog(MyApplication.getCurrentORMProject());
        });
        mBinding.llSetting.setOnClickListener((view) -> {
            onClickSetup();
        });

        mBinding.ivSidebarClose.setOnClickListener((view) -> {
            mMainFragment.closeDrawer();
        });

        // With no current project the process is terminated before the name label or grid are set
        // up.
        ORMProject mCurrentProject = MyApplication.getCurrentORMProject();
        if(mCurrentProject == null){
            System.exit(0);
            return;
        }
        mBinding.tvProjectName.setText(mCurrentProject.getName());
        initRecentlyProjectList();
    }

    /**
     * Initialize recently project list view
     */
    private void initRecentlyProjectList(){
        mBinding.rvRecentlyProject.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Three columns match the three-item cap applied in setData, so the recent projects fill a
        // single row.
        layoutManager = new GridLayoutManager(requireContext(), 3);
        mBinding.rvRecentlyProject.setLayoutManager(layoutManager);

        mRecentlyAdapter = new RecentlyProjectAdapter(getContext(), mProjects);
        mBinding.rvRecentlyProject.setAdapter(mRecentlyAdapter);
        // The clicked project becomes current in MyApplication before MainFragment opens it, then
        // the drawer closes.
        mRecentlyAdapter.setOnItemClickListener((position) -> {
            MyApplication.setCurrentORMProject(mProjects.get(position));
            mMainFragment.openProject(mProjects.get(position));
            mMainFragment.closeDrawer();
        });
    }

    /**
     * Builds a SendDialog for the project's type and routes each button id to an export. PDF and
     * JPG on a drawing project do not export at once: they switch the dialog to its page-size view
     * and return early. The A3 and tabloid buttons then export JPG when getType() is 1 and PDF
     * when it is 2, the same numbers the JPG and PDF buttons pass to updateViewVisibility.
     */
    private void showSendDialog(ORMProject clickProject){
        SendDialog sendDialog = new SendDialog(mContext,
                ProjectType.getProjectType(clickProject.getType()));
        sendDialog.setOnClickListener((view) -> {
            switch (view.getId()) {
                case R.id.dialog_send_dxf:
                    // Handle export to DXF 2D
                    exportProjectToLocalTask(clickProject, false);
                    break;
                case R.id.dialog_send_3dxf:
                    // Handle export to DXF 3D
                    exportProjectToLocalTask(clickProject, true);
                    break;
                case R.id.dialog_send_pdf:
                    // Based on project type, perform different export actions for PDF
                    if(clickProject.getType() == ProjectType.DRAWING.getType()){
                        if(clickProject.getType() == ProjectType.DRAWING.getType()){
                            // Returning skips the dismiss at the end, so the dialog stays open for
                            // the page-size choice.
                            sendDialog.updateViewVisibility(2);
                            return;
                        }
                    }else if(clickProject.getType() == ProjectType.IMAGE.getType()){
                        // Image projects skip the page-size step and export all their measures
                        // straight into one PDF.
                        exportImageDrawingProjectToPdf(clickProject);
                    }
                    break;
                case R.id.dialog_send_jpg:
                    // Based on project type, show corresponding options for JPG export
                    if(clickProject.getType() == ProjectType.DRAWING.getType()){
                        sendDialog.updateViewVisibility(1);
                        return;
                    }
                    // For any type other than drawing, the JPG button exports nothing and only
                    // reaches the dismiss below.
                    break;
                case R.id.dialog_send_xls:
                    // Handle export to Excel
                    exportProjectToLocalTaskByDataList(clickProject, ".xls");
                    break;
                case R.id.dialog_send_txt:
                    // Handle export to Text
                    exportProjectToLocalTaskByDataList(clickProject, ".txt");
                    break;
                case R.id.dialog_send_a3_metric:
                    // Export to JPG or PDF (based on dialog type) with A3 metric page type
                    if(sendDialog.getType() == 1)
                        exportProjectToLocalTask(clickProject, ".jpg", PageType.A3);
                    else if(sendDialog.getType() == 2)
                        exportProjectToLocalTask(clickProject, ".pdf", PageType.A3);
                    break;
                case R.id.dialog_send_tabloid_us:
                    // Export to JPG or PDF (based on dialog type) with US tabloid page type
                    if(sendDialog.getType() == 1)
                        exportProjectToLocalTask(clickProject, ".jpg", PageType.TABLOID);
                    else if(sendDialog.getType() == 2)
                        exportProjectToLocalTask(clickProject, ".pdf", PageType.TABLOID);
                    break;
                default:
                    break;
            }
            // Dismiss the dialog after handling the action
            sendDialog.dismiss();
        });
        sendDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Open shopping car for online shopping
     */
    public void onClickShoppingCar(){
        Uri uri = Uri.parse("https://store.example/collections/all-products");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no installed app can view the link.
        startActivity(it);
    }

    /**
     * Event-Click for setup button
     */
    public void onClickSetup(){
        SetupActivity.startActivity(mContext, false);
    }

    /**
     * Exporting the project to local path as a DXF file
     * @param project project to export
     * @param is3d whether to export 3D elements
     */
    private void exportProjectToLocalTask(ORMProject project, boolean is3d){
        // Wrapping in a new ArrayList gives a mutable list that the 3D branch can reassign and the
        // export can consume.
        List<BaseElement> dataList = new ArrayList<>(ProjectUtils.toBaseElement(project.getContent()));
        File folder = new File(MyApplication.getExportFileDirectoryPath(mContext));
        File file ;
        if(is3d){
            // Converting 3D elements
            dataList = ExportHouse3DUtils.convertTo3DElements(
                    ExportHouse3DUtils.convertToBootom3DElements(
                            ExportUtil.transition(dataList)),
                    MyApplication.getCurrentORMProject().getHouseHeight());
            file = new File(folder, String.format("%s_3D.dxf", project.getName()));
            ExportUtil.exportDXFToLocal(mContext, dataList, file, true);
        }else{
            file = new File(folder, String.format("%s.dxf", project.getName()));
            ExportUtil.exportDXFToLocal(mContext, dataList, file, false);
        }
        // Opening the email app
        sendGmail("", file.getName(), file.getName(), file);
    }

    /**
     * Exporting the project to local path as .jpg or .pdf format
     * @param project project to export
     * @param format .jpg or .pdf
     * @param pageType page size of the exported image
     */
    private void exportProjectToLocalTask(ORMProject project, String format, PageType pageType){
        List<BaseElement> dataList = new ArrayList<>(ProjectUtils.toBaseElement(project.getContent()));
        // Creating bitmap file
        Bitmap bitmap = BitmapUtils.createBitmap(requireActivity(), project.getName(), dataList, pageType);

        // Saving the image file
        File folder = new File(MyApplication.getExportFileDirectoryPath(mContext));
        File file = new File(folder, project.getName() + ".jpg");
        FileUtil.saveBitmap(file.getParent(), file.getName(), bitmap);

        // Opening the email app
        if(format.endsWith(".jpg")) {
            sendGmail("", file.getName(), file.getName(), file);
            return;
        }

        // Saving to specified format
        File pdfFile = new File(folder, project.getName() + ".pdf");
        FileUtil.saveBitmap(file.getParent(), file.getName(), bitmap);
        try {
            // A failure here is only printed, and the send below still runs.
            PDFUtils.createPdf(pdfFile.getAbsolutePath(), file, pageType);
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
        }

        // Opening the email app
        sendGmail("", pdfFile.getName(), pdfFile.getName(), pdfFile);
    }

    /**
     * Exporting image drawing project to local path as .pdf file
     * @param project project to export
     */
    private void exportImageDrawingProjectToPdf(ORMProject project) {
        List<BaseElement> dataList = new ArrayList<>();
        Type sType = new TypeToken<ArrayList<ImageMeasure>>() {}.getType();
        // Gson yields null for null or empty JSON, in which case measures.size() below throws a
        // NullPointerException.
        List<ImageMeasure> measures = new Gson().fromJson(project.getContent(), sType);

        File folder = new File(MyApplication.getExportFileDirectoryPath(mContext));
        File file;
        List<File> sourceFiles = new ArrayList<>();
        for(int i = 0; i < measures.size(); i++){
            ImageMeasure measure = measures.get(i);

            // dataList is reused across iterations, so it is cleared before each measure's
            // elements are loaded.
            dataList.clear();
            dataList.addAll(ProjectUtils.toBaseElement(measure.getContent()));

            Bitmap bitmap = BitmapUtils.createImageDrawingBitmap(requireActivity(), dataList);
            file = new File(folder, project.getName() + i + ".jpg");
            FileUtil.saveBitmap(file.getParent(), file.getName(), bitmap);
            sourceFiles.add(file);
        }
        file = new File(folder, project.getName() + ".pdf");
        try {
            PDFUtils.createPdf(file.getAbsolutePath(), sourceFiles);
            // Reached only when the PDF was created without an exception.
            sendGmail("", file.getName(), file.getName(), file);
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
        }finally {
            for(File jpgFile : sourceFiles){
                FileUtil.deleteFile(jpgFile);
            }
        }
    }

    /**
     * Exporting project data with specified format
     * @param project project to export
     * @param format .txt or .xls
     */
    private void exportProjectToLocalTaskByDataList(ORMProject project, String format){
        File folder = new File(MyApplication.getExportFileDirectoryPath(mContext));
        File file = new File(folder, project.getName() + format);
        Type sType = new TypeToken<ArrayList<ItemAttr>>() {}.getType();
        List<ItemAttr> itemAttrs = new Gson().fromJson(project.getContent(), sType);
        if(format.endsWith(".txt")){
            ExportDataListUtil.exportTXTToLocal(mContext, itemAttrs, file);
        }else if(format.endsWith(".xls")){
            ExportDataListUtil.exportXLSToLocal(mContext, itemAttrs, file);
        }

        // Opening the email app
        sendGmail("", file.getName(), file.getName(), file);
    }

    /**
     * Builds an ACTION_SEND intent carrying the file as a content Uri from the app's FileProvider,
     * whose authority is the package name plus .fileprovider, so the file must sit under a path
     * that provider shares. The subject and body text receive the values passed in.
     */
    private void sendGmail(String address, String subject, String attach, File file) {
        Intent email = new Intent(Intent.ACTION_SEND);

        String[] toEmailAddress = { address };
        String[] ccEmailAddress = {address};
        String[] bcEmailAddress = {address};

        // The single address is placed in the To, Cc and Bcc fields as one-element arrays.
        email.putExtra(Intent.EXTRA_EMAIL, toEmailAddress);
        email.putExtra(Intent.EXTRA_CC, ccEmailAddress);
        email.putExtra(Intent.EXTRA_BCC, bcEmailAddress);

        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
        email.setType("message/rfc882");
        email.setType("*/*");
        Intent.createChooser(email, "Choose Email Client");
        email.putExtra(Intent.EXTRA_STREAM, uri);

        email.putExtra(Intent.EXTRA_SUBJECT, subject);

        email.putExtra(Intent.EXTRA_TEXT, attach);
        // Started from mContext; if no installed app handles ACTION_SEND, an
        // ActivityNotFoundException is thrown.
        mContext.startActivity(email);
    }

    /**
     * getChildAt counts only child views currently attached to the grid, so position is a child
     * index, not an adapter position.
     */
    public View getItemObjectView(int position) {
        // This reads the field layoutManager, which holds the grid manager set in
        // initRecentlyProjectList.
        return layoutManager.getChildAt(position);
    }
}
