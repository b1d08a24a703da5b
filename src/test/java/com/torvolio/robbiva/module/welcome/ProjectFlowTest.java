/*
 * Drives the app from its launcher through the project screens under Robolectric, with the real
 * ProjectRepository behind them. Each test first empties the stored projects and clears the
 * current project, then launches ContainerActivity through StartApp and acts on whichever fragment
 * is on top. The helpers find views in the top fragment, create and open projects through the
 * screens, and read back what the repository holds. The repository answers asynchronously, so the
 * waiting helper alternates short sleeps with runs of the main looper until a condition holds or
 * about 3 seconds pass.
 */
package com.torvolio.robbiva.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.torvolio.robbiva.module.main.MainScreens.callback;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.db.entity.ORMProject;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.StartApp;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.constant.ProjectType;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.main.LeftSidebarFragment;
import com.torvolio.robbiva.module.main.MainFragment;
import com.torvolio.robbiva.module.main.RightSidebarFragment;
import com.torvolio.robbiva.repository.ProjectRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's first screens, from the launcher: the project list, creating, opening, renaming,
 * changing the unit of, leaving and batch-deleting projects.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectFlowTest {
    /**
     * Kept so the activity can be torn down after each test.
     */
    private ActivityController<ContainerActivity> controller;
    private ContainerActivity activity;

    @Before
    public void launch() throws Exception {
        // the repository is a singleton that outlives each test's application
        List<ORMProject> left = stored();
        // Deletes whatever earlier tests left. The callback's result is not checked; the wait
        // below checks the outcome instead.
        ProjectRepository.getInstance().batchDeleteProject(left, callback(new ArrayList<>()));
        await(() -> stored().isEmpty());
        // Clears the current project so each launch starts with none.
        MyApplication.setCurrentORMProject(null);
        controller = StartApp.launch();
        activity = controller.get();
    }

    @After
    public void close() {
        // Pausing, stopping and destroying releases the activity before the next launch.
        controller.pause().stop().destroy();
    }

    @Test
    public void opensOnProjectList() {
        assertTrue(top() instanceof ProjectListFragment);
        // The new-project button must be visible, not just present.
        assertTrue(find(R.id.tv_new_project).isShown());
    }

    @Test
    public void missingCurrentProjectIsReportedWithoutThrowing() {
        // crash reporting is set up at start-up, so reporting the missing project does not throw
        assertNull(MyApplication.getCurrentORMProject());
    }

    @Test
    public void createsProjectsNewestFirstAndRefusesBlankName() {
        find(R.id.tv_new_project).performClick();
        // Idling lets the create fragment's view be laid out before it is searched.
        idle();
        ((EditText) find(R.id.et_project_name)).setText("  ");
        // A name made only of spaces counts as blank.
        find(R.id.tv_create_project).performClick();
        idle();
        assertEquals(activity.getString(R.string.hint_project_cannot_empty), ShadowToast.getTextOfLatestToast());
        // The blank name keeps the create screen on top.
        assertTrue(top() instanceof CreateProjectFragment);
        find(R.id.tool_bar_back).performClick();
        idle();

        create("Kitchen", ProjectType.DRAWING);
        create("Hall", ProjectType.DATA_LIST);
        // Rows show the newest project first.
        assertEquals(Arrays.asList("Hall", "Kitchen"), rowNames());
        List<ORMProject> stored = stored();
        assertEquals(2, stored.size());
        for (ORMProject project : stored) {
            // Each stored row keeps the type picked when it was created.
            assertEquals(project.getName().equals("Kitchen") ? ProjectType.DRAWING.getType() : ProjectType.DATA_LIST.getType(), project.getType());
        }
    }

    @Test
    public void openingShowsMainScreenWithProjectName() {
        MainFragment main = open("Kitchen", ProjectType.DRAWING);
        // The toolbar title is the opened project's name.
        assertEquals("Kitchen", main.mBinding.toolBar.toolBarTitle.getText().toString());
        // The project list fragment is removed, not just hidden.
        assertNull(activity.getFragment(ProjectListFragment.class));
    }

    @Test
    public void renamesThroughTitlePopupAndRefusesBlankName() {
        MainFragment main = open("Kitchen", ProjectType.DRAWING);
        main.mBinding.toolBar.toolBarTitle.performClick();
        // Clicking the title shows a popup with a name field and an OK button.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        EditText name = popup.getContentView().findViewById(R.id.et_project_name);
        View ok = popup.getContentView().findViewById(R.id.iv_alter_project_name_ok);

        name.setText(" ");
        ok.performClick();
        assertEquals(activity.getString(R.string.hint_project_cannot_empty), ShadowToast.getTextOfLatestToast());
        // A blank name leaves the popup open.
        assertTrue(popup.isShowing());

        name.setText("Pantry");
        ok.performClick();
        // Both the title and the stored row must pick up the new name.
        await(() -> "Pantry".contentEquals(main.mBinding.toolBar.toolBarTitle.getText())
                && "Pantry".equals(stored().get(0).getName()));
    }

    @Test
    public void rightSidebarUnitChangesProjectUnit() {
        MainFragment main = open("Hall", ProjectType.DATA_LIST);
        // The first menu item opens the right sidebar and also shows the current unit.
        main.mBinding.toolBar.toolBarMenu1.performClick();
        idle();
        RightSidebarFragment right = (RightSidebarFragment) main.getChildFragmentManager().findFragmentById(R.id.fl_right_sidebar);
        // The row to click is found by the unit's display name, so it follows the order of the
        // sidebar's unit list.
        int mm = Arrays.asList(right.mUnits).indexOf(MeasureUnit.MM.getUnitName(activity));
        right.mUnitRv.findViewHolderForAdapterPosition(mm).itemView.performClick();
        // The unit is stored as its index.
        await(() -> stored().get(0).getUnit() == MeasureUnit.MM.getIndex());
        // The menu label changes to the new unit's name.
        assertEquals(MeasureUnit.MM.getUnitName(activity), main.mBinding.toolBar.toolBarMenu1.getText().toString());
    }

    @Test
    public void leftSidebarRecentsHoldEachProjectOnceByNameAndOpenOneInItsUnit() {
        create("Kitchen", ProjectType.DRAWING);
        ORMProject kitchen = stored().get(0);
        // Kitchen gets the mile unit so that the last check can show that opening it from the
        // recents uses its own unit.
        kitchen.setUnit(MeasureUnit.MILE.getIndex());
        ProjectRepository.getInstance().updateProject(kitchen, null);
        MainFragment main = open("Hall", ProjectType.DATA_LIST);
        View left = main.getChildFragmentManager().findFragmentById(R.id.fl_left_sidebar).requireView();
        RecyclerView recents = left.findViewById(R.id.rv_recently_project);
        TextView name = left.findViewById(R.id.tv_project_name);
        main.mBinding.toolBar.toolBarNavigation.performClick();
        // The recents hold one row per project.
        await(() -> recents.getAdapter().getItemCount() == 2);
        main.closeDrawer();
        // A second of looper time lets the drawer finish closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // opened again, the sidebar is refreshed again
        name.setText("");
        // The cleared name coming back as Hall shows that the sidebar refreshed, and the count
        // staying at 2 shows that nothing was duplicated.
        main.mBinding.toolBar.toolBarNavigation.performClick();
        await(() -> "Hall".contentEquals(name.getText()));
        assertEquals(2, recents.getAdapter().getItemCount());

        // stored() lists projects by most recent update, and the recents are expected in that same
        // order.
        int position = stored().get(0).getName().equals("Kitchen") ? 0 : 1;
        View row = recents.findViewHolderForAdapterPosition(position).itemView;
        assertEquals("Kitchen", ((TextView) row.findViewById(R.id.tv_item_project_name)).getText().toString());
        row.performClick();
        // Opening from the recents switches the main screen to Kitchen and its mile unit.
        await(() -> "Kitchen".contentEquals(main.mBinding.toolBar.toolBarTitle.getText()));
        assertEquals(MeasureUnit.MILE.getUnitName(activity), main.mBinding.toolBar.toolBarMenu1.getText().toString());
    }

    @Test
    public void homeGoesBackToList() {
        MainFragment main = open("Kitchen", ProjectType.DRAWING);
        main.mBinding.toolBar.toolBarNavigation.performClick();
        idle();
        Fragment left = main.getChildFragmentManager().findFragmentById(R.id.fl_left_sidebar);
        assertTrue(left instanceof LeftSidebarFragment);
        // The home row in the left sidebar returns to the list.
        left.requireView().findViewById(R.id.ll_home).performClick();
        idle();
        assertTrue(top() instanceof ProjectListFragment);
        assertNull(activity.getFragment(MainFragment.class));
        // The list refills asynchronously, so it is awaited.
        await(() -> rowNames().equals(Arrays.asList("Kitchen")));
    }

    @Test
    public void batchDeletesCheckedProjects() {
        create("Kitchen", ProjectType.DRAWING);
        create("Hall", ProjectType.DATA_LIST);
        RecyclerView list = find(R.id.rv_my_project);
        // A long click on a row turns on batch mode and shows its operation bar.
        list.getChildAt(0).performLongClick();
        idle();
        assertTrue(find(R.id.ll_prject_bacth_operation).isShown());
        for (int i = 0; i < 2; i++) {
            // ImageTextView raises its click from the touch itself
            View check = list.getChildAt(i).findViewById(R.id.itv_item_checked);
            // A down and then an up event at the same point make the view raise its click, which
            // checks the row.
            check.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            check.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            idle();
        }
        // Deleting both checked rows empties the list and the store, and leaves batch mode.
        find(R.id.iv_delete).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(stored().isEmpty());
        assertFalse(find(R.id.ll_prject_bacth_operation).isShown());
    }

    private void create(String name, ProjectType type) {
        find(R.id.tv_new_project).performClick();
        idle();
        ((EditText) find(R.id.et_project_name)).setText(name);
        RecyclerView types = find(R.id.rv_project_type);
        // The type is picked by its enum ordinal, so the type list must follow ProjectType's
        // declaration order.
        types.findViewHolderForAdapterPosition(type.ordinal()).itemView.performClick();
        find(R.id.tv_create_project).performClick();
        // Creation is finished once the list is back on top and shows the name.
        await(() -> top() instanceof ProjectListFragment && rowNames().contains(name));
    }

    private MainFragment open(String name, ProjectType type) {
        create(name, type);
        ((RecyclerView) find(R.id.rv_my_project)).getChildAt(0).performClick();
        // Waits for the main screen and for its title to match the name.
        await(() -> top() instanceof MainFragment
                && name.contentEquals(((MainFragment) top()).mBinding.toolBar.toolBarTitle.getText()));
        return (MainFragment) top();
    }

    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the one on top; an empty list would
        // throw.
        return fragments.get(fragments.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        // Views are looked up only in the top fragment, so callers must act on the screen now
        // showing; an id missing there gives null.
        return (T) top().requireView().findViewById(id);
    }

    private List<String> rowNames() {
        RecyclerView list = find(R.id.rv_my_project);
        List<String> names = new ArrayList<>();
        // Only attached child rows are read, so rows that are not laid out are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_project_name)).getText().toString());
        }
        return names;
    }

    private static List<ORMProject> stored() {
        // The callback fills result when the repository answers, and the first list delivered is
        // returned.
        List<List<ORMProject>> result = new ArrayList<>();
        ProjectRepository.getInstance().getProjects(callback(result));
        await(() -> !result.isEmpty());
        return result.get(0);
    }

    /** Runs the main looper, frames (layout) included. */
    private static void idle() {
        // Advances the main looper clock by 20 ms and runs all work due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The repository works on Rx's io threads and answers on the main looper. */
    private static void await(BooleanSupplier condition) {
        // Allows up to 150 rounds of a 20 ms sleep plus a looper run, about 3 seconds, before the
        // final check fails.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
