/*
 * Exercises image projects under Robolectric with native graphics, so bitmaps are really encoded
 * and decoded. Setup opens a new image project and grants the camera permission. Photos enter
 * through the picker screen's camera and gallery tiles; the started intents are captured and
 * answered with results the test writes itself. Tests then check the files in the project's image
 * folder, the image measures in the stored content, and the drawing screen that opens. backToGrid
 * moves from the drawing screen to the picker, and imageDir names the folder after the current
 * project's id.
 */
package com.torvolio.robbiva.module.main.photograph;

import static com.torvolio.robbiva.module.main.MainScreens.await;
import static com.torvolio.robbiva.module.main.MainScreens.awaitShown;
import static com.torvolio.robbiva.module.main.MainScreens.drawLines;
import static com.torvolio.robbiva.module.main.MainScreens.idle;
import static com.torvolio.robbiva.module.main.MainScreens.laper;
import static com.torvolio.robbiva.module.main.MainScreens.project;
import static com.torvolio.robbiva.module.main.MainScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfReader;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.ImageElement;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.constant.ProjectType;
import com.torvolio.robbiva.entity.model.ImageMeasure;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.main.MainFragment;
import com.torvolio.robbiva.module.main.MainScreens;
import com.torvolio.robbiva.module.main.drawing.DrawingFragment;
import com.torvolio.robbiva.util.ProjectUtils;
import com.torvolio.robbiva.view.dialog.EditDataDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Photo projects: photos taken with the camera or picked from the gallery are stored upright in
 * the project's image folder, get their measure and open for annotation; a batch delete removes
 * the files and their measures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoProjectTest {
    private ContainerActivity activity;
    private MainFragment main;

    @Before
    public void openImageProject() throws Exception {
        main = MainScreens.openNewProject(ProjectType.IMAGE);
        activity = (ContainerActivity) main.requireActivity();
        // The permission is granted up front so the camera tile goes straight to the capture
        // intent.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void close() {
        MainScreens.close();
    }

    @Test
    public void cameraPhotoIsStoredUprightAndOpensInImageMode() throws Exception {
        awaitShown(main, SelectImageFragment.class).mBinding.llClickCamera.performClick();
        // The capture intent is only recorded; the test plays the camera by writing to the output
        // uri and then sending the result.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // the camera writes a landscape JPEG through the app's FileProvider, tagged to be turned
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            // A 40 by 20 landscape JPEG is written to the uri given in EXTRA_OUTPUT.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // In a new project the only file in the image folder is the one the app created for the
        // capture.
        File photo = imageDir().listFiles()[0];
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // The EXIF tag asks for a 90 degree turn before the result is sent.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        DrawingFragment drawing = awaitShown(main, DrawingFragment.class);

        // Decoded again after the result, the file is 20 wide and 40 tall, so the pixels were
        // turned to match the tag.
        Bitmap stored = BitmapFactory.decodeFile(photo.getPath());
        assertEquals(20, stored.getWidth());
        assertEquals(40, stored.getHeight());
        List<ImageMeasure> measures = ProjectUtils.toImageMeasures(project().getContent());
        assertEquals(1, measures.size());
        // Each measure's sub id is the photo's file name.
        assertEquals(photo.getName(), measures.get(0).getSubId());
        assertEquals(photo.getPath(), ((ImageElement) laper(drawing).getElements().get(0)).getBitmapPath());
        // In image mode the drawing menu shows the photo item and hides the 3D item.
        assertTrue(drawing.mBinding.mainMenu.itvMenuProjectImage.isShown());
        assertFalse(drawing.mBinding.mainMenu.itvMenu3d.isShown());
    }

    @Test
    public void galleryPhotoIsAppendedToTheProjectsPhotos() throws Exception {
        String first = addPhotoFromGallery(awaitShown(main, SelectImageFragment.class).mBinding.llClickLocalImport);
        // back to the photos: the grid holds the camera and gallery tiles, then the photo
        String second = addPhotoFromGallery(backToGrid().findViewHolderForAdapterPosition(1).itemView);

        List<ImageMeasure> measures = ProjectUtils.toImageMeasures(project().getContent());
        // Measures keep the order the photos were added in.
        assertEquals(Arrays.asList(first, second), Arrays.asList(measures.get(0).getSubId(), measures.get(1).getSubId()));
        assertEquals(2, imageDir().listFiles().length);
        // The drawing screen opens on the photo added last.
        assertEquals(second, new File(((ImageElement) laper(awaitShown(main, DrawingFragment.class)).getElements().get(0)).getBitmapPath()).getName());
    }

    @Test
    public void lineOnAPhotoKeepsItsFixedLengthAfterReopening() throws Exception {
        String name = addPhotoFromGallery(awaitShown(main, SelectImageFragment.class).mBinding.llClickLocalImport);
        DrawingFragment drawing = awaitShown(main, DrawingFragment.class);
        // Draws one 200 px line across the photo.
        drawLines(activity, drawing, 900, 1000, 1100, 1000);
        // The length field opens an EditDataDialog; 1200 becomes the line's fixed length, stored
        // under the photo's name.
        drawing.mBinding.operation.etMeasureLenght.performClick();
        EditDataDialog dialog = (EditDataDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_value)).setText("1200");
        dialog.findViewById(R.id.iv_edit_data_confirm).performClick();
        await(() -> ProjectUtils.toBaseElement(project().getContent(), name).stream().anyMatch(e -> e.getFixedLength() == 1200));

        // Position 2, after the two tiles, is the only photo; in the reopened drawing, element 0
        // is the image and element 1 the line.
        backToGrid().findViewHolderForAdapterPosition(2).itemView.performClick();
        BaseElement line = laper(awaitShown(main, DrawingFragment.class)).getElements().get(1);
        assertEquals(1200, line.getFixedLength(), 0.01);
    }

    @Test
    public void batchDeleteRemovesThePhotosAndTheirMeasures() throws Exception {
        addPhotoFromGallery(awaitShown(main, SelectImageFragment.class).mBinding.llClickLocalImport);
        addPhotoFromGallery(backToGrid().findViewHolderForAdapterPosition(1).itemView);
        addPhotoFromGallery(backToGrid().findViewHolderForAdapterPosition(1).itemView);
        RecyclerView grid = backToGrid();
        SelectImageFragment picker = awaitShown(main, SelectImageFragment.class);
        // With three photos the grid holds five items; the long press opens batch mode and checks
        // position 2, and position 3 is checked by a tap.
        grid.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        assertTrue(picker.mBinding.llDataBacthOperation.isShown());
        idle();
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        picker.mBinding.ivDataDelete.performClick();
        // Deleting the two checked photos leaves three items: two tiles and one photo.
        await(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(1, imageDir().listFiles().length);
        await(() -> ProjectUtils.toImageMeasures(project().getContent()).size() == 1);
        assertEquals(imageDir().listFiles()[0].getName(), ProjectUtils.toImageMeasures(project().getContent()).get(0).getSubId());

        // the photo PDF from the left sidebar has a page for the one photo left
        main.mBinding.toolBar.toolBarNavigation.performClick();
        idle();
        // The left sidebar's export item opens a dialog whose PDF option writes the file read
        // below.
        main.getChildFragmentManager().findFragmentById(R.id.fl_left_sidebar).requireView().findViewById(R.id.ll_export).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_send_pdf).performClick();
        idle();
        File pdf = new File(MyApplication.getExportFileDirectoryPath(activity), project().getName() + ".pdf");
        // The PDF is found by the project's name in the export folder.
        assertEquals(1, new PdfReader(pdf.getPath()).getNumberOfPages());
    }

    /** The gallery hands back a picture of its own; returns the name it is stored under. */
    private String addPhotoFromGallery(android.view.View source) throws Exception {
        // A folder that does not exist yet, as before the first photo, counts as zero files.
        int before = imageDir().exists() ? imageDir().listFiles().length : 0;
        source.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick result points at a 30 by 20 PNG written to the cache directory and passed as a
        // file uri.
        File picked = new File(activity.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        awaitShown(main, DrawingFragment.class);
        // Exactly one new file shows that the picked image was copied into the project folder.
        assertEquals(before + 1, imageDir().listFiles().length);
        // The returned name is the app's current image name, which callers compare with the
        // measures' sub ids.
        return MyApplication.getCurrentImageName();
    }

    /** The photo button of the drawing screen leads back to the project's photos. */
    private RecyclerView backToGrid() {
        tap(awaitShown(main, DrawingFragment.class).mBinding.mainMenu.itvMenuProjectImage);
        RecyclerView grid = awaitShown(main, SelectImageFragment.class).mBinding.rvImageList;
        // Idles so the grid lays out its holders before callers look them up by position.
        idle();
        return grid;
    }

    private File imageDir() {
        // The folder sits under the app's image path and is named by the id from project().
        return new File(MyApplication.getImagePath(activity), project().getId());
    }
}
