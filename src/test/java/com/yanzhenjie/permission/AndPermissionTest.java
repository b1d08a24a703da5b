/*
 * Runs one CAMERA plus ACCESS_FINE_LOCATION request twice against Robolectric's permission state.
 * The test expects the first run, with only CAMERA granted, to report location as denied and to
 * report nothing as granted. It expects the second run, after location is granted too, to report
 * both as granted.
 */
package com.yanzhenjie.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The permission stand-in answers from the system's permission state.
 */
@RunWith(RobolectricTestRunner.class)
public class AndPermissionTest {

    @Test
    public void answersDeniedThenGrantedFromPermissionState() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Before the first run only CAMERA is granted, so ACCESS_FINE_LOCATION is the one
        // permission left to decide.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The request is wrapped in a Runnable so the identical request can run twice, and the
        // rationale continues it at once through executor.execute().
        Runnable request = () -> AndPermission.with(app)
                .permission(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(granted::addAll)
                .onDenied(denied::addAll)
                .rationale((context, permissions, executor) -> executor.execute())
                .start();

        request.run();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), denied);
        // CAMERA was already granted, yet granted must stay empty: the test expects onGranted only
        // when every requested permission is held.
        assertEquals(0, granted.size());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The second run adds to the same lists, so denied still holds location from the first
        // run.
        request.run();
        // Both permissions arrive in the order they were requested.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION), granted);
    }
}
