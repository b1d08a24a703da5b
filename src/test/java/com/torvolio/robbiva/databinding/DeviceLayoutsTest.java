/*
 * Inflates each device-screen layout through DataBindingUtil and walks its generated binding by
 * reflection, failing on any public field left null, including the fields of bindings for included
 * layouts. A second test inflates the custom-scale item and checks its ImageTextView: the inner
 * text view's text, visibility and colour, before and after a status change.
 */
package com.torvolio.robbiva.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.ImageTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The device-screen layouts inflate into their generated bindings with every view the code reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceLayoutsTest {
    /**
     * Each entry is inflated through DataBindingUtil, so each must be a data-binding layout with a
     * generated binding class.
     */
    private static final int[] LAYOUTS = {
            R.layout.device_horizontal_seek_bar, R.layout.dialog_fragment_bluetooth,
            R.layout.dialog_fragment_mcube_new_firmware_upgrade, R.layout.dialog_fragment_new_device,
            R.layout.dialog_fragment_remote_control, R.layout.fragment_add_device, R.layout.fragment_center_finder,
            R.layout.fragment_cube_02_error, R.layout.fragment_horizontal_vertical_distance,
            R.layout.fragment_laser_measurement, R.layout.fragment_meazor_device_properties,
            R.layout.fragment_my_devices,
            R.layout.fragment_neo_ruler_device_properties, R.layout.fragment_neo_ruler_go_device_properties,
            R.layout.fragment_point_to_point_measurement, R.layout.fragment_remote_control_menu,
            R.layout.image_text_view, R.layout.item_connected_device, R.layout.item_custom_scale,
            R.layout.item_local_device, R.layout.item_m_cube_quick_access, R.layout.item_search_device,
            R.layout.m_cube_quick_access_view, R.layout.vertical_seek_bar};

    /**
     * The AppCompat theme lets AppCompat widgets and theme attributes in these layouts resolve
     * during inflation, and both tests share this inflater.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar));

    @Test
    public void everyLayoutBindsAllItsViewsAndIncludes() throws Exception {
        for (int layout : LAYOUTS) {
            // The resource entry name, such as item_custom_scale, heads the dotted path in failure
            // messages.
            assertBound(DataBindingUtil.inflate(inflater, layout, null, false), inflater.getContext()
                    .getResources().getResourceEntryName(layout));
        }
    }

    private static void assertBound(ViewDataBinding binding, String path) throws Exception {
        // A generated binding is an implementation subclass of the abstract binding class, and the
        // view fields are declared on that parent, hence getSuperclass.
        for (Field f : binding.getClass().getSuperclass().getDeclaredFields()) {
            // Non-public fields are skipped, so only the views and includes exposed to code must
            // be bound.
            if (!Modifier.isPublic(f.getModifiers())) continue;
            Object value = f.get(binding);
            assertNotNull(path + "." + f.getName(), value);
            // An included layout appears as a nested binding and is checked recursively with its
            // field name appended, so a null view inside an include is reported by its full dotted
            // path.
            if (value instanceof ViewDataBinding) assertBound((ViewDataBinding) value, path + "." + f.getName());
        }
    }

    @Test
    public void imageTextViewReadsItsAttributesInStyleableOrder() {
        ItemCustomScaleBinding item = DataBindingUtil.inflate(inflater, R.layout.item_custom_scale, null, false);
        ImageTextView check = item.itvItemChecked;
        // tv_menu is the text view inside ImageTextView; the asserted text, visibility and colours
        // show that each attribute reached its own property.
        TextView text = check.findViewById(R.id.tv_menu);
        assertEquals("✓", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(Color.parseColor("#BDBDBD"), text.getCurrentTextColor());
        // After the switch to PRESS_STATE, the same inner text must take the pressed colour.
        check.setStatus(ImageTextView.PRESS_STATE);
        assertEquals(Color.parseColor("#1E88E5"), text.getCurrentTextColor());
    }
}
