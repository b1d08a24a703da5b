package com.torvolio.robbiva.module.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.db.entity.ORMProject;
import com.torvolio.drawlib.view.CanvasLaper;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.StartApp;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.constant.ProjectType;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.main.drawing.DrawingFragment;
import com.torvolio.robbiva.repository.ProjectRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app as a user does for the main-screen tests: a new project made and opened from
 * the project list (unit mm), lines drawn by touch, the stored project read back.
 */
public final class MainScreens {
    /**
     * Set by openNewProject and used by close. Calling close before any open throws, and a second
     * open replaces the controller without destroying the first activity.
     */
    private static ActivityController<ContainerActivity> controller;

    private MainScreens() {
    }

    /** Starts the app with no projects, creates one of the type in millimetres and opens it. */
    public static MainFragment openNewProject(ProjectType type) throws Exception {
        // Every stored project is deleted first, so the project list later holds exactly one row,
        // the one created here.
        ProjectRepository.getInstance().batchDeleteProject(stored(), callback(new ArrayList<>()));
        await(() -> stored().isEmpty());
        // The application-wide current project and image are reset so that none is current when
        // the app starts.
        MyApplication.setCurrentORMProject(null);
        MyApplication.setCurrentImageName(null);
        controller = StartApp.launch();
        ContainerActivity activity = controller.get();
        click(activity, R.id.tv_new_project);
        ((EditText) find(activity, R.id.et_project_name)).setText("Site");
        // The type row is picked by ordinal, so the list's rows must follow ProjectType's declared
        // order.
        pick(find(activity, R.id.rv_project_type), type.ordinal());
        // This is the position of the millimetre name among the unit names. If the name is absent
        // it is -1, no view holder is found and the click throws.
        pick(find(activity, R.id.rv_project_unit), Arrays.asList(MeasureUnit.getUnitNames(activity)).indexOf(MeasureUnit.MM.getUnitName(activity)));
        click(activity, R.id.tv_create_project);
        await(() -> find(activity, R.id.rv_my_project) != null && ((RecyclerView) find(activity, R.id.rv_my_project)).getChildCount() == 1);
        ((RecyclerView) find(activity, R.id.rv_my_project)).getChildAt(0).performClick();
        await(() -> top(activity) instanceof MainFragment);
        return (MainFragment) top(activity);
    }

    public static void close() {
        // The lifecycle is run back down in order. Without destroy, the activity outlives the
        // test.
        controller.pause().stop().destroy();
    }

    /** The screen shown in the main area once it is of the given kind. */
    public static <T extends Fragment> T awaitShown(MainFragment main, Class<T> kind) {
        // Waits for both a fragment of the kind and its view. The idle after it lets posted view
        // work finish before the caller touches the screen.
        await(() -> kind.isInstance(main.getChildFragmentManager().findFragmentById(R.id.fl_main_container))
                && main.getChildFragmentManager().findFragmentById(R.id.fl_main_container).getView() != null);
        idle();
        return kind.cast(main.getChildFragmentManager().findFragmentById(R.id.fl_main_container));
    }

    /** Line mode from the drawing menu, one drag per line, then back to selecting. */
    public static void drawLines(ContainerActivity activity, DrawingFragment drawing, float... xy) {
        tap(drawing.mBinding.mainMenu.itvMenuDrawing);
        View menu = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // Consecutive pairs are points of a polyline, so n points give n-1 lines. For example,
        // (0,0, 10,0, 10,5) draws two lines, and an odd trailing coordinate is ignored.
        for (int i = 0; i + 3 < xy.length; i += 2) {
            touch(drawing, MotionEvent.ACTION_DOWN, xy[i], xy[i + 1]);
            // The midpoint and end moves make the press a drag. A down and up alone is a tap.
            touch(drawing, MotionEvent.ACTION_MOVE, (xy[i] + xy[i + 2]) / 2, (xy[i + 1] + xy[i + 3]) / 2);
            touch(drawing, MotionEvent.ACTION_MOVE, xy[i + 2], xy[i + 3]);
            touch(drawing, MotionEvent.ACTION_UP, xy[i + 2], xy[i + 3]);
        }
        tap(menu.findViewById(R.id.itv_drawing_back));
    }

    /** At scale 1 a touch on the panel view is a point of the drawing. */
    private static void touch(DrawingFragment drawing, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        drawing.mBinding.flContainer.getChildAt(0).dispatchTouchEvent(event);
        event.recycle();
    }

    public static CanvasLaper laper(DrawingFragment drawing) {
        ViewGroup canvasView = (ViewGroup) drawing.mBinding.flContainer.getChildAt(0);
        // The drawing layer is taken to be the canvas view's last child.
        return (CanvasLaper) canvasView.getChildAt(canvasView.getChildCount() - 1);
    }

    /** ImageTextView raises its click from the touch itself. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static void click(ContainerActivity activity, int id) {
        find(activity, id).performClick();
        idle();
    }

    private static void pick(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Fragment top(ContainerActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last added fragment is taken as the screen on top. An empty manager throws.
        return fragments.get(fragments.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(ContainerActivity activity, int id) {
        // This cast is unchecked, so a view of another type fails with ClassCastException where
        // the caller uses it.
        return (T) top(activity).requireView().findViewById(id);
    }

    /** The one stored project, as the repository gives it back. */
    public static ORMProject project() {
        return stored().get(0);
    }

    public static List<ORMProject> stored() {
        List<List<ORMProject>> result = new ArrayList<>();
        ProjectRepository.getInstance().getProjects(callback(result));
        // The repository may answer on another thread, and the list stays empty until onSuccess
        // runs.
        await(() -> !result.isEmpty());
        return result.get(0);
    }

    /** A repository callback that collects the answer and fails the test on an error. */
    public static <T> Callback<T> callback(List<T> result) {
        return new Callback<T>() {
            @Override
            public void onSuccess(T value) {
                result.add(value);
            }

            @Override
            public void onFailed(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        };
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rx io/timer work answers on the main looper. */
    public static void await(BooleanSupplier condition) {
        // Runs at most 150 rounds of a 20 ms sleep and an idle, about three seconds. A condition
        // that is already true returns without idling. The sleep gives background threads real
        // time, and the idle runs what they posted.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        // A condition still false after the last round fails the test here.
        assertTrue(condition.getAsBoolean());
    }
}
