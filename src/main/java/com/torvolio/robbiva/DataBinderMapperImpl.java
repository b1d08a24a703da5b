/*
 * Decides which generated binding class to build for an inflated layout, and translates between
 * tag strings, layout resource ids and binding-variable ids for the data binding runtime. A static
 * table first turns a sparse layout resource id into a dense internal number from 1 to 70.
 * getDataBinder then reads the root view's tag and hands the number to one of two switch methods,
 * chosen by blocks of 50, where the tag string picks the concrete binding class or raises an
 * error. getLayoutId goes the other way, from a tag string to a resource id, through a map that
 * also lists sw600dp variant tags. All tables are static and filled by static initializers, so no
 * call order is needed.
 */
package com.torvolio.robbiva;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.databinding.ActivityContainerBindingImpl;
import com.torvolio.robbiva.databinding.ActivitySetupBindingImpl;
import com.torvolio.robbiva.databinding.AppToolBar2BindingImpl;
import com.torvolio.robbiva.databinding.AppToolBarBindingImpl;
import com.torvolio.robbiva.databinding.DeviceHorizontalSeekBarBindingImpl;
import com.torvolio.robbiva.databinding.DialogFragmentBluetoothBindingImpl;
import com.torvolio.robbiva.databinding.DialogFragmentMcubeNewFirmwareUpgradeBindingImpl;
import com.torvolio.robbiva.databinding.DialogFragmentNewDeviceBindingImpl;
import com.torvolio.robbiva.databinding.DialogFragmentRemoteControlBindingImpl;
import com.torvolio.robbiva.databinding.DialogToolBarBindingImpl;
import com.torvolio.robbiva.databinding.FragmentAddDeviceBindingImpl;
import com.torvolio.robbiva.databinding.FragmentCenterFinderBindingImpl;
import com.torvolio.robbiva.databinding.FragmentCreateProjectBindingImpl;
import com.torvolio.robbiva.databinding.FragmentCube02ErrorBindingImpl;
import com.torvolio.robbiva.databinding.FragmentDataListBindingImpl;
import com.torvolio.robbiva.databinding.FragmentDataListBindingSw600dpLargeImpl;
import com.torvolio.robbiva.databinding.FragmentDataListBindingSw600dpNormalImpl;
import com.torvolio.robbiva.databinding.FragmentDrawingBindingImpl;
import com.torvolio.robbiva.databinding.FragmentHorizontalVerticalDistanceBindingImpl;
import com.torvolio.robbiva.databinding.FragmentHouse3dBindingImpl;
import com.torvolio.robbiva.databinding.FragmentLaserMeasurementBindingImpl;
import com.torvolio.robbiva.databinding.FragmentMCubeDevicePropertiesBindingImpl;
import com.torvolio.robbiva.databinding.FragmentMainBindingImpl;
import com.torvolio.robbiva.databinding.FragmentMeazorDevicePropertiesBindingImpl;
import com.torvolio.robbiva.databinding.FragmentMyDevicesBindingImpl;
import com.torvolio.robbiva.databinding.FragmentNeoRulerDevicePropertiesBindingImpl;
import com.torvolio.robbiva.databinding.FragmentNeoRulerGoDevicePropertiesBindingImpl;
import com.torvolio.robbiva.databinding.FragmentPointToPointMeasurementBindingImpl;
import com.torvolio.robbiva.databinding.FragmentProjectList2BindingImpl;
import com.torvolio.robbiva.databinding.FragmentProjectListBindingImpl;
import com.torvolio.robbiva.databinding.FragmentRemoteControlMenuBindingImpl;
import com.torvolio.robbiva.databinding.FragmentSelectImageBindingImpl;
import com.torvolio.robbiva.databinding.FragmentSidebarLeftBindingImpl;
import com.torvolio.robbiva.databinding.ImageTextViewBindingImpl;
import com.torvolio.robbiva.databinding.ItemAttrBindingImpl;
import com.torvolio.robbiva.databinding.ItemConnectedDeviceBindingImpl;
import com.torvolio.robbiva.databinding.ItemCreateProjectUnitBindingImpl;
import com.torvolio.robbiva.databinding.ItemCustomScaleBindingImpl;
import com.torvolio.robbiva.databinding.ItemLeftSidebarRecentlyProjectBindingImpl;
import com.torvolio.robbiva.databinding.ItemLocalDeviceBindingImpl;
import com.torvolio.robbiva.databinding.ItemMCubeQuickAccessBindingImpl;
import com.torvolio.robbiva.databinding.ItemProjectBindingImpl;
import com.torvolio.robbiva.databinding.ItemProjectImageBindingImpl;
import com.torvolio.robbiva.databinding.ItemRecentlyProjectBindingImpl;
import com.torvolio.robbiva.databinding.ItemScaleUnitBindingImpl;
import com.torvolio.robbiva.databinding.ItemSearchDeviceBindingImpl;
import com.torvolio.robbiva.databinding.ItemSubMenuBindingImpl;
import com.torvolio.robbiva.databinding.ItemSubToolBindingImpl;
import com.torvolio.robbiva.databinding.MCubeQuickAccessViewBindingImpl;
import com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep1BindingImpl;
import com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep2BindingImpl;
import com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep3BindingImpl;
import com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep1BindingImpl;
import com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep2BindingImpl;
import com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep3BindingImpl;
import com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep3ErrorBindingImpl;
import com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStepStartBindingImpl;
import com.torvolio.robbiva.databinding.PartAlterBleNameBindingImpl;
import com.torvolio.robbiva.databinding.PartDataEditCubeBindingImpl;
import com.torvolio.robbiva.databinding.PartDataEditLineBindingImpl;
import com.torvolio.robbiva.databinding.PartMainMenuBindingImpl;
import com.torvolio.robbiva.databinding.PartOperationBindingImpl;
import com.torvolio.robbiva.databinding.PartOperationBindingSw600dpLargeImpl;
import com.torvolio.robbiva.databinding.PopupDrawingBindingImpl;
import com.torvolio.robbiva.databinding.PopupEdit3dHeightBindingImpl;
import com.torvolio.robbiva.databinding.PopupEditDataBindingImpl;
import com.torvolio.robbiva.databinding.PopupElementAngleBindingImpl;
import com.torvolio.robbiva.databinding.PopupElementBindingImpl;
import com.torvolio.robbiva.databinding.PopupMenusBindingImpl;
import com.torvolio.robbiva.databinding.PopupScaleUnitBindingImpl;
import com.torvolio.robbiva.databinding.PopupToolBindingImpl;
import com.torvolio.robbiva.databinding.SubToolBindingImpl;
import com.torvolio.robbiva.databinding.VerticalSeekBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Two numbering schemes meet here: the app's layout resource ids, which come from the build and
 * are sparse, and the private LAYOUT_ constants, which are dense from 1 to 70 so that plain switch
 * statements and the block-of-50 split in getDataBinder can use them. The class keeps no instance
 * state; every table is static and is only read after its static initializer has run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats 0 as an unknown layout; a layout given the value 0 could never be bound.
   */
  private static final int LAYOUT_ACTIVITYCONTAINER = 1;

  private static final int LAYOUT_ACTIVITYSETUP = 2;

  private static final int LAYOUT_APPTOOLBAR = 3;

  private static final int LAYOUT_APPTOOLBAR2 = 4;

  private static final int LAYOUT_DEVICEHORIZONTALSEEKBAR = 5;

  private static final int LAYOUT_DIALOGFRAGMENTBLUETOOTH = 6;

  private static final int LAYOUT_DIALOGFRAGMENTMCUBENEWFIRMWAREUPGRADE = 7;

  private static final int LAYOUT_DIALOGFRAGMENTNEWDEVICE = 8;

  private static final int LAYOUT_DIALOGFRAGMENTREMOTECONTROL = 9;

  private static final int LAYOUT_DIALOGTOOLBAR = 10;

  private static final int LAYOUT_FRAGMENTADDDEVICE = 11;

  private static final int LAYOUT_FRAGMENTCENTERFINDER = 12;

  private static final int LAYOUT_FRAGMENTCREATEPROJECT = 13;

  private static final int LAYOUT_FRAGMENTCUBE02ERROR = 14;

  private static final int LAYOUT_FRAGMENTDATALIST = 15;

  private static final int LAYOUT_FRAGMENTDRAWING = 16;

  private static final int LAYOUT_FRAGMENTHORIZONTALVERTICALDISTANCE = 17;

  private static final int LAYOUT_FRAGMENTHOUSE3D = 18;

  private static final int LAYOUT_FRAGMENTLASERMEASUREMENT = 19;

  private static final int LAYOUT_FRAGMENTMCUBEDEVICEPROPERTIES = 20;

  private static final int LAYOUT_FRAGMENTMAIN = 21;

  private static final int LAYOUT_FRAGMENTMEAZORDEVICEPROPERTIES = 22;

  private static final int LAYOUT_FRAGMENTMYDEVICES = 23;

  private static final int LAYOUT_FRAGMENTNEORULERDEVICEPROPERTIES = 24;

  private static final int LAYOUT_FRAGMENTNEORULERGODEVICEPROPERTIES = 25;

  private static final int LAYOUT_FRAGMENTPOINTTOPOINTMEASUREMENT = 26;

  private static final int LAYOUT_FRAGMENTPROJECTLIST = 27;

  private static final int LAYOUT_FRAGMENTPROJECTLIST2 = 28;

  private static final int LAYOUT_FRAGMENTREMOTECONTROLMENU = 29;

  private static final int LAYOUT_FRAGMENTSELECTIMAGE = 30;

  private static final int LAYOUT_FRAGMENTSIDEBARLEFT = 31;

  private static final int LAYOUT_IMAGETEXTVIEW = 32;

  private static final int LAYOUT_ITEMATTR = 33;

  private static final int LAYOUT_ITEMCONNECTEDDEVICE = 34;

  private static final int LAYOUT_ITEMCREATEPROJECTUNIT = 35;

  private static final int LAYOUT_ITEMCUSTOMSCALE = 36;

  private static final int LAYOUT_ITEMLEFTSIDEBARRECENTLYPROJECT = 37;

  private static final int LAYOUT_ITEMLOCALDEVICE = 38;

  private static final int LAYOUT_ITEMMCUBEQUICKACCESS = 39;

  private static final int LAYOUT_ITEMPROJECT = 40;

  private static final int LAYOUT_ITEMPROJECTIMAGE = 41;

  private static final int LAYOUT_ITEMRECENTLYPROJECT = 42;

  private static final int LAYOUT_ITEMSCALEUNIT = 43;

  private static final int LAYOUT_ITEMSEARCHDEVICE = 44;

  private static final int LAYOUT_ITEMSUBMENU = 45;

  private static final int LAYOUT_ITEMSUBTOOL = 46;

  private static final int LAYOUT_MCUBEQUICKACCESSVIEW = 47;

  private static final int LAYOUT_NEORULERCUSTOMSCALESTEP1 = 48;

  private static final int LAYOUT_NEORULERCUSTOMSCALESTEP2 = 49;

  /**
   * Value 50 is the last internal id handled by internalGetViewDataBinding0, since (50 - 1) / 50
   * is 0. Renumbering constants across this boundary moves layouts between the two switch methods,
   * and a case left in the wrong method is never matched, so getDataBinder would return null for
   * that layout.
   */
  private static final int LAYOUT_NEORULERCUSTOMSCALESTEP3 = 50;

  /**
   * Value 51 opens the second block: (51 - 1) / 50 is 1, so this constant and every later one up
   * to 70 are dispatched to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_NEORULERGOMEASURECALIBRATIONSTEP1 = 51;

  private static final int LAYOUT_NEORULERGOMEASURECALIBRATIONSTEP2 = 52;

  private static final int LAYOUT_NEORULERGOMEASURECALIBRATIONSTEP3 = 53;

  private static final int LAYOUT_NEORULERGOMEASURECALIBRATIONSTEP3ERROR = 54;

  private static final int LAYOUT_NEORULERGOMEASURECALIBRATIONSTEPSTART = 55;

  private static final int LAYOUT_PARTALTERBLENAME = 56;

  private static final int LAYOUT_PARTDATAEDITCUBE = 57;

  private static final int LAYOUT_PARTDATAEDITLINE = 58;

  private static final int LAYOUT_PARTMAINMENU = 59;

  private static final int LAYOUT_PARTOPERATION = 60;

  private static final int LAYOUT_POPUPDRAWING = 61;

  private static final int LAYOUT_POPUPEDIT3DHEIGHT = 62;

  private static final int LAYOUT_POPUPEDITDATA = 63;

  private static final int LAYOUT_POPUPELEMENT = 64;

  private static final int LAYOUT_POPUPELEMENTANGLE = 65;

  private static final int LAYOUT_POPUPMENUS = 66;

  private static final int LAYOUT_POPUPSCALEUNIT = 67;

  private static final int LAYOUT_POPUPTOOL = 68;

  private static final int LAYOUT_SUBTOOL = 69;

  /**
   * 70 is the highest internal id and equals the number of layouts put into
   * INTERNAL_LAYOUT_ID_LOOKUP. A layout numbered 101 or more would need a third switch method and
   * a third case in getDataBinder, because (101 - 1) / 50 is 2.
   */
  private static final int LAYOUT_VERTICALSEEKBAR = 70;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above; the initial
   * capacity of 70 matches the number of entries put into it. A SparseIntArray stores primitive
   * ints without boxing, and because it answers 0 for absent keys, every stored value must be
   * positive.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(70);

  static {
    // Each layout is put exactly once, so each resource id maps to one internal id; putting the
    // same resource id twice would keep only the later value without any error. sw600dp variants
    // of a layout share its resource id and therefore share one entry here, which is why the tag,
    // not this table, tells the variants apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setup, LAYOUT_ACTIVITYSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_tool_bar, LAYOUT_APPTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_tool_bar2, LAYOUT_APPTOOLBAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_horizontal_seek_bar, LAYOUT_DEVICEHORIZONTALSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_bluetooth, LAYOUT_DIALOGFRAGMENTBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_mcube_new_firmware_upgrade, LAYOUT_DIALOGFRAGMENTMCUBENEWFIRMWAREUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_new_device, LAYOUT_DIALOGFRAGMENTNEWDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_remote_control, LAYOUT_DIALOGFRAGMENTREMOTECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tool_bar, LAYOUT_DIALOGTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_device, LAYOUT_FRAGMENTADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_center_finder, LAYOUT_FRAGMENTCENTERFINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_project, LAYOUT_FRAGMENTCREATEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cube_02_error, LAYOUT_FRAGMENTCUBE02ERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_list, LAYOUT_FRAGMENTDATALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drawing, LAYOUT_FRAGMENTDRAWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_horizontal_vertical_distance, LAYOUT_FRAGMENTHORIZONTALVERTICALDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_house_3d, LAYOUT_FRAGMENTHOUSE3D);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_laser_measurement, LAYOUT_FRAGMENTLASERMEASUREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_m_cube_device_properties, LAYOUT_FRAGMENTMCUBEDEVICEPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meazor_device_properties, LAYOUT_FRAGMENTMEAZORDEVICEPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_devices, LAYOUT_FRAGMENTMYDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_neo_ruler_device_properties, LAYOUT_FRAGMENTNEORULERDEVICEPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_neo_ruler_go_device_properties, LAYOUT_FRAGMENTNEORULERGODEVICEPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_point_to_point_measurement, LAYOUT_FRAGMENTPOINTTOPOINTMEASUREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_list, LAYOUT_FRAGMENTPROJECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_list2, LAYOUT_FRAGMENTPROJECTLIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_control_menu, LAYOUT_FRAGMENTREMOTECONTROLMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_image, LAYOUT_FRAGMENTSELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sidebar_left, LAYOUT_FRAGMENTSIDEBARLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_text_view, LAYOUT_IMAGETEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attr, LAYOUT_ITEMATTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_connected_device, LAYOUT_ITEMCONNECTEDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_project_unit, LAYOUT_ITEMCREATEPROJECTUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_scale, LAYOUT_ITEMCUSTOMSCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_left_sidebar_recently_project, LAYOUT_ITEMLEFTSIDEBARRECENTLYPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_device, LAYOUT_ITEMLOCALDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_m_cube_quick_access, LAYOUT_ITEMMCUBEQUICKACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project, LAYOUT_ITEMPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project_image, LAYOUT_ITEMPROJECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently_project, LAYOUT_ITEMRECENTLYPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scale_unit, LAYOUT_ITEMSCALEUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_device, LAYOUT_ITEMSEARCHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_menu, LAYOUT_ITEMSUBMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_tool, LAYOUT_ITEMSUBTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_cube_quick_access_view, LAYOUT_MCUBEQUICKACCESSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neo_ruler_custom_scale_step_1, LAYOUT_NEORULERCUSTOMSCALESTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neo_ruler_custom_scale_step_2, LAYOUT_NEORULERCUSTOMSCALESTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neo_ruler_custom_scale_step_3, LAYOUT_NEORULERCUSTOMSCALESTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neo_ruler_go_measure_calibration_step_1, LAYOUT_NEORULERGOMEASURECALIBRATIONSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neo_ruler_go_measure_calibration_step_2, LAYOUT_NEORULERGOMEASURECALIBRATIONSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neo_ruler_go_measure_calibration_step_3, LAYOUT_NEORULERGOMEASURECALIBRATIONSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neo_ruler_go_measure_calibration_step_3_error, LAYOUT_NEORULERGOMEASURECALIBRATIONSTEP3ERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neo_ruler_go_measure_calibration_step_start, LAYOUT_NEORULERGOMEASURECALIBRATIONSTEPSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_alter_ble_name, LAYOUT_PARTALTERBLENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_data_edit_cube, LAYOUT_PARTDATAEDITCUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_data_edit_line, LAYOUT_PARTDATAEDITLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_main_menu, LAYOUT_PARTMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_operation, LAYOUT_PARTOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_drawing, LAYOUT_POPUPDRAWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_edit_3d_height, LAYOUT_POPUPEDIT3DHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_edit_data, LAYOUT_POPUPEDITDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_element, LAYOUT_POPUPELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_element_angle, LAYOUT_POPUPELEMENTANGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_menus, LAYOUT_POPUPMENUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_scale_unit, LAYOUT_POPUPSCALEUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_tool, LAYOUT_POPUPTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_tool, LAYOUT_SUBTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vertical_seek_bar, LAYOUT_VERTICALSEEKBAR);
  }

  /**
   * Builds the binding for internal ids 1 through 50. Each case compares the root tag with the tag
   * string or strings of its layout and constructs the matching Impl class from the component and
   * root view. A known layout with an unrecognized tag throws IllegalArgumentException instead of
   * returning null, so a tag mismatch is reported differently from an id that matches no case.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is expected to lie in 1..50 here; getDataBinder ensures that through its
    // (internalId - 1) / 50 split.
    switch(internalId) {
      case  LAYOUT_ACTIVITYCONTAINER: {
        // Calling equals on the string literal works for any Object tag: a tag that is not a
        // String, or a String with another value, simply fails the test and falls to the throw
        // below.
        if ("layout/activity_container_0".equals(tag)) {
          return new ActivityContainerBindingImpl(component, view);
        }
        // Layouts with sw600dp-normal and sw600dp-large variants get a separate binding class per
        // variant. The tag on the inflated root view says which variant was inflated, so the wrong
        // class is never bound to a view hierarchy.
        // Reached when the layout id is known but the tag matches none of its variants, for
        // example a tag from a different layout. The message includes the received tag, which may
        // be null-free here because getDataBinder already rejected null tags.
        throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
      }
      // Same shape as every single-variant layout: one accepted tag, one binding class, and
      // otherwise an exception naming the layout and quoting the tag received.
      case  LAYOUT_ACTIVITYSETUP: {
        if ("layout/activity_setup_0".equals(tag)) {
          return new ActivitySetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_APPTOOLBAR: {
        if ("layout/app_tool_bar_0".equals(tag)) {
          return new AppToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_tool_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_APPTOOLBAR2: {
        if ("layout/app_tool_bar2_0".equals(tag)) {
          return new AppToolBar2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_tool_bar2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEHORIZONTALSEEKBAR: {
        if ("layout/device_horizontal_seek_bar_0".equals(tag)) {
          return new DeviceHorizontalSeekBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_horizontal_seek_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTBLUETOOTH: {
        if ("layout/dialog_fragment_bluetooth_0".equals(tag)) {
          return new DialogFragmentBluetoothBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_bluetooth is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMCUBENEWFIRMWAREUPGRADE: {
        if ("layout/dialog_fragment_mcube_new_firmware_upgrade_0".equals(tag)) {
          return new DialogFragmentMcubeNewFirmwareUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_mcube_new_firmware_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTNEWDEVICE: {
        if ("layout/dialog_fragment_new_device_0".equals(tag)) {
          return new DialogFragmentNewDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_new_device is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTREMOTECONTROL: {
        if ("layout/dialog_fragment_remote_control_0".equals(tag)) {
          return new DialogFragmentRemoteControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_remote_control is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTOOLBAR: {
        if ("layout/dialog_tool_bar_0".equals(tag)) {
          return new DialogToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tool_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDDEVICE: {
        if ("layout/fragment_add_device_0".equals(tag)) {
          return new FragmentAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCENTERFINDER: {
        if ("layout/fragment_center_finder_0".equals(tag)) {
          return new FragmentCenterFinderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_center_finder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEPROJECT: {
        if ("layout/fragment_create_project_0".equals(tag)) {
          return new FragmentCreateProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_project is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUBE02ERROR: {
        if ("layout/fragment_cube_02_error_0".equals(tag)) {
          return new FragmentCube02ErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cube_02_error is invalid. Received: " + tag);
      }
      // fragment_data_list has three accepted tags, the sw600dp-normal, default and sw600dp-large
      // ones, each selecting its own Impl class. Only one comparison can succeed for a given tag,
      // so the order of the three checks does not change the result.
      case  LAYOUT_FRAGMENTDATALIST: {
        if ("layout-sw600dp-normal/fragment_data_list_0".equals(tag)) {
          return new FragmentDataListBindingSw600dpNormalImpl(component, view);
        }
        // Tag from the default layout folder, bound with the plain FragmentDataListBindingImpl.
        if ("layout/fragment_data_list_0".equals(tag)) {
          return new FragmentDataListBindingImpl(component, view);
        }
        // Trace: a root carrying the tag layout-sw600dp-large/fragment_data_list_0 fails the first
        // two comparisons and gets FragmentDataListBindingSw600dpLargeImpl here.
        if ("layout-sw600dp-large/fragment_data_list_0".equals(tag)) {
          return new FragmentDataListBindingSw600dpLargeImpl(component, view);
        }
        // Reached for a tag of another layout, for example layout/fragment_drawing_0 arriving
        // together with the fragment_data_list resource id, or for any variant tag not tested
        // above.
        throw new IllegalArgumentException("The tag for fragment_data_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAWING: {
        if ("layout/fragment_drawing_0".equals(tag)) {
          return new FragmentDrawingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drawing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHORIZONTALVERTICALDISTANCE: {
        if ("layout/fragment_horizontal_vertical_distance_0".equals(tag)) {
          return new FragmentHorizontalVerticalDistanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_horizontal_vertical_distance is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOUSE3D: {
        if ("layout/fragment_house_3d_0".equals(tag)) {
          return new FragmentHouse3dBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_house_3d is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLASERMEASUREMENT: {
        if ("layout/fragment_laser_measurement_0".equals(tag)) {
          return new FragmentLaserMeasurementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_laser_measurement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMCUBEDEVICEPROPERTIES: {
        if ("layout/fragment_m_cube_device_properties_0".equals(tag)) {
          return new FragmentMCubeDevicePropertiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_m_cube_device_properties is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEAZORDEVICEPROPERTIES: {
        if ("layout/fragment_meazor_device_properties_0".equals(tag)) {
          return new FragmentMeazorDevicePropertiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meazor_device_properties is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYDEVICES: {
        if ("layout/fragment_my_devices_0".equals(tag)) {
          return new FragmentMyDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEORULERDEVICEPROPERTIES: {
        if ("layout/fragment_neo_ruler_device_properties_0".equals(tag)) {
          return new FragmentNeoRulerDevicePropertiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_neo_ruler_device_properties is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEORULERGODEVICEPROPERTIES: {
        if ("layout/fragment_neo_ruler_go_device_properties_0".equals(tag)) {
          return new FragmentNeoRulerGoDevicePropertiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_neo_ruler_go_device_properties is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOINTTOPOINTMEASUREMENT: {
        if ("layout/fragment_point_to_point_measurement_0".equals(tag)) {
          return new FragmentPointToPointMeasurementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_point_to_point_measurement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTLIST: {
        if ("layout/fragment_project_list_0".equals(tag)) {
          return new FragmentProjectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTLIST2: {
        if ("layout/fragment_project_list2_0".equals(tag)) {
          return new FragmentProjectList2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_list2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREMOTECONTROLMENU: {
        if ("layout/fragment_remote_control_menu_0".equals(tag)) {
          return new FragmentRemoteControlMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remote_control_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTIMAGE: {
        if ("layout/fragment_select_image_0".equals(tag)) {
          return new FragmentSelectImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIDEBARLEFT: {
        if ("layout/fragment_sidebar_left_0".equals(tag)) {
          return new FragmentSidebarLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sidebar_left is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGETEXTVIEW: {
        if ("layout/image_text_view_0".equals(tag)) {
          return new ImageTextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTR: {
        if ("layout/item_attr_0".equals(tag)) {
          return new ItemAttrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attr is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONNECTEDDEVICE: {
        if ("layout/item_connected_device_0".equals(tag)) {
          return new ItemConnectedDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_connected_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREATEPROJECTUNIT: {
        if ("layout/item_create_project_unit_0".equals(tag)) {
          return new ItemCreateProjectUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_create_project_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMSCALE: {
        if ("layout/item_custom_scale_0".equals(tag)) {
          return new ItemCustomScaleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_scale is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEFTSIDEBARRECENTLYPROJECT: {
        if ("layout/item_left_sidebar_recently_project_0".equals(tag)) {
          return new ItemLeftSidebarRecentlyProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_left_sidebar_recently_project is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCALDEVICE: {
        if ("layout/item_local_device_0".equals(tag)) {
          return new ItemLocalDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_local_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMCUBEQUICKACCESS: {
        if ("layout/item_m_cube_quick_access_0".equals(tag)) {
          return new ItemMCubeQuickAccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_m_cube_quick_access is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECT: {
        if ("layout/item_project_0".equals(tag)) {
          return new ItemProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_project is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTIMAGE: {
        if ("layout/item_project_image_0".equals(tag)) {
          return new ItemProjectImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_project_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECENTLYPROJECT: {
        if ("layout/item_recently_project_0".equals(tag)) {
          return new ItemRecentlyProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recently_project is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCALEUNIT: {
        if ("layout/item_scale_unit_0".equals(tag)) {
          return new ItemScaleUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scale_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHDEVICE: {
        if ("layout/item_search_device_0".equals(tag)) {
          return new ItemSearchDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBMENU: {
        if ("layout/item_sub_menu_0".equals(tag)) {
          return new ItemSubMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBTOOL: {
        if ("layout/item_sub_tool_0".equals(tag)) {
          return new ItemSubToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_MCUBEQUICKACCESSVIEW: {
        if ("layout/m_cube_quick_access_view_0".equals(tag)) {
          return new MCubeQuickAccessViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_cube_quick_access_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NEORULERCUSTOMSCALESTEP1: {
        if ("layout/neo_ruler_custom_scale_step_1_0".equals(tag)) {
          return new NeoRulerCustomScaleStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for neo_ruler_custom_scale_step_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_NEORULERCUSTOMSCALESTEP2: {
        if ("layout/neo_ruler_custom_scale_step_2_0".equals(tag)) {
          return new NeoRulerCustomScaleStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for neo_ruler_custom_scale_step_2 is invalid. Received: " + tag);
      }
      // Internal id 50, the last case in this method; the next layout in the numbering is handled
      // by internalGetViewDataBinding1.
      case  LAYOUT_NEORULERCUSTOMSCALESTEP3: {
        if ("layout/neo_ruler_custom_scale_step_3_0".equals(tag)) {
          return new NeoRulerCustomScaleStep3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for neo_ruler_custom_scale_step_3 is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case above, which the block split in getDataBinder
    // prevents for ids 1 to 50; any other number passed here gets null rather than an exception.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 through 70, using the same tag comparison and error
   * handling as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of this method, internal id 51, the smallest value that (internalId - 1) / 50
      // sends to block 1.
      case  LAYOUT_NEORULERGOMEASURECALIBRATIONSTEP1: {
        if ("layout/neo_ruler_go_measure_calibration_step_1_0".equals(tag)) {
          return new NeoRulerGoMeasureCalibrationStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for neo_ruler_go_measure_calibration_step_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_NEORULERGOMEASURECALIBRATIONSTEP2: {
        if ("layout/neo_ruler_go_measure_calibration_step_2_0".equals(tag)) {
          return new NeoRulerGoMeasureCalibrationStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for neo_ruler_go_measure_calibration_step_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_NEORULERGOMEASURECALIBRATIONSTEP3: {
        if ("layout/neo_ruler_go_measure_calibration_step_3_0".equals(tag)) {
          return new NeoRulerGoMeasureCalibrationStep3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for neo_ruler_go_measure_calibration_step_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_NEORULERGOMEASURECALIBRATIONSTEP3ERROR: {
        if ("layout/neo_ruler_go_measure_calibration_step_3_error_0".equals(tag)) {
          return new NeoRulerGoMeasureCalibrationStep3ErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for neo_ruler_go_measure_calibration_step_3_error is invalid. Received: " + tag);
      }
      case  LAYOUT_NEORULERGOMEASURECALIBRATIONSTEPSTART: {
        if ("layout/neo_ruler_go_measure_calibration_step_start_0".equals(tag)) {
          return new NeoRulerGoMeasureCalibrationStepStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for neo_ruler_go_measure_calibration_step_start is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTALTERBLENAME: {
        if ("layout/part_alter_ble_name_0".equals(tag)) {
          return new PartAlterBleNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_alter_ble_name is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTDATAEDITCUBE: {
        if ("layout/part_data_edit_cube_0".equals(tag)) {
          return new PartDataEditCubeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_data_edit_cube is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTDATAEDITLINE: {
        if ("layout/part_data_edit_line_0".equals(tag)) {
          return new PartDataEditLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_data_edit_line is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTMAINMENU: {
        if ("layout/part_main_menu_0".equals(tag)) {
          return new PartMainMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_main_menu is invalid. Received: " + tag);
      }
      // part_operation accepts two tags, the default folder and sw600dp-large, and each selects
      // its own binding class.
      case  LAYOUT_PARTOPERATION: {
        if ("layout/part_operation_0".equals(tag)) {
          return new PartOperationBindingImpl(component, view);
        }
        if ("layout-sw600dp-large/part_operation_0".equals(tag)) {
          return new PartOperationBindingSw600dpLargeImpl(component, view);
        }
        // Any other tag arriving with the part_operation resource id, such as one belonging to a
        // different layout, lands here.
        throw new IllegalArgumentException("The tag for part_operation is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPDRAWING: {
        if ("layout/popup_drawing_0".equals(tag)) {
          return new PopupDrawingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_drawing is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPEDIT3DHEIGHT: {
        if ("layout/popup_edit_3d_height_0".equals(tag)) {
          return new PopupEdit3dHeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_edit_3d_height is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPEDITDATA: {
        if ("layout/popup_edit_data_0".equals(tag)) {
          return new PopupEditDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_edit_data is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPELEMENT: {
        if ("layout/popup_element_0".equals(tag)) {
          return new PopupElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_element is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPELEMENTANGLE: {
        if ("layout/popup_element_angle_0".equals(tag)) {
          return new PopupElementAngleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_element_angle is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPMENUS: {
        if ("layout/popup_menus_0".equals(tag)) {
          return new PopupMenusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_menus is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSCALEUNIT: {
        if ("layout/popup_scale_unit_0".equals(tag)) {
          return new PopupScaleUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_scale_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPTOOL: {
        if ("layout/popup_tool_0".equals(tag)) {
          return new PopupToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBTOOL: {
        if ("layout/sub_tool_0".equals(tag)) {
          return new SubToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_tool is invalid. Received: " + tag);
      }
      // Internal id 70, the final case. A layout added after it needs a new constant, an
      // INTERNAL_LAYOUT_ID_LOOKUP entry and a case in the method its number selects.
      case  LAYOUT_VERTICALSEEKBAR: {
        if ("layout/vertical_seek_bar_0".equals(tag)) {
          return new VerticalSeekBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vertical_seek_bar is invalid. Received: " + tag);
      }
    }
    // Like the end of internalGetViewDataBinding0, reached only for an internalId outside 51..70,
    // which getDataBinder does not pass here.
    return null;
  }

  /**
   * Single-root entry point: the layout resource id is translated to an internal id, the root
   * view's tag is read, and the internal id picks one of the two switch methods, whose result is
   * returned unchanged. Returns null for a layout id that is not in the table, and throws when the
   * layout is known but its tag is missing or not one this mapper accepts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id yields 0 here, because SparseIntArray.get defaults to 0 for a
    // missing key.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values were stored in the table, so this test separates known layouts from
    // unknown ones without a second lookup.
    if(internalId > 0) {
      // The tag is the only input that distinguishes sw600dp variants of one layout, since they
      // share a resource id.
      Object tag = view.getTag();
      // A known layout id with an untagged root throws rather than returning null, so the problem
      // is not mistaken for an unknown layout; the switch methods can therefore assume a non-null
      // tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the dense ids into blocks of 50, one per switch method. Worked values: id 1 gives 0
      // / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1 and id 70 gives 69 / 50 = 1, so
      // ids 1..50 go to internalGetViewDataBinding0 and 51..70 to internalGetViewDataBinding1.
      switch((internalId - 1) / 50) {
        case 0: {
          // Block 0: internal ids 1 to 50, from activity_container through
          // neo_ruler_custom_scale_step_3.
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          // Block 1: internal ids 51 to 70, from the neo_ruler_go calibration steps through
          // vertical_seek_bar.
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for unknown layout ids, and for a block number with no case, which the current ids
    // of at most 70 never produce.
    return null;
  }

  /**
   * Overload for a layout given as several root views. It performs the same layout lookup and
   * null-tag check as the single-view form, taking the tag from the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Layout lookup works exactly as in the single-view overload, with 0 meaning the layout id is
    // not registered.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is read and checked; the remaining views in the array are not
      // examined.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check this overload returns null for every input
      // that does not throw.
      switch((internalId - 1) / 50) {
      }
    }
    // Shared exit for unknown layouts, empty input and, given the empty switch, every known layout
    // as well.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its layout resource id, backed by
   * InnerLayoutIdLookup. Returns 0 for a null or unlisted tag; Android never assigns 0 as a
   * resource id, so callers can read 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return also means a null tag never triggers initialization of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the 98-entry map is
    // built on the first non-null lookup rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, hence the explicit check. Example:
    // layout-sw600dp-large/popup_menus_0 returns R.layout.popup_menus, while an unlisted tag such
    // as layout/popup_menus_1 returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. Only id 0, named _all, is registered, so every other
   * id returns null, which is what SparseArray.get answers for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies additional mappers for the data binding runtime to consult alongside this one; the
   * only one here is the base adapters mapper from the data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call; this method keeps no reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the id-to-name table. As a nested static class, it is initialized on its
   * first use by convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 1 matches the one entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named _all; the table holds no other binding-variable names, so every other id
      // converts to null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class for the tag-to-layout-id map used by getLayoutId. It lists every folder variant
   * tag for each layout, so several keys can share one resource id value, and it is built only
   * when first accessed.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 98 equals the number of entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(98);

    static {
      // Keys take the form folder/layoutname_0, where the folder is layout or a qualified one such
      // as layout-sw600dp-normal; values are R.layout ids, identical for all variants of one
      // layout.
      sKeys.put("layout/activity_container_0", com.torvolio.robbiva.R.layout.activity_container);
      // Example of variant entries: the default, sw600dp-normal and sw600dp-large tags of
      // activity_container all resolve to R.layout.activity_container.
      sKeys.put("layout-sw600dp-normal/activity_container_0", com.torvolio.robbiva.R.layout.activity_container);
      sKeys.put("layout-sw600dp-large/activity_container_0", com.torvolio.robbiva.R.layout.activity_container);
      sKeys.put("layout/activity_setup_0", com.torvolio.robbiva.R.layout.activity_setup);
      sKeys.put("layout/app_tool_bar_0", com.torvolio.robbiva.R.layout.app_tool_bar);
      sKeys.put("layout/app_tool_bar2_0", com.torvolio.robbiva.R.layout.app_tool_bar2);
      sKeys.put("layout/device_horizontal_seek_bar_0", com.torvolio.robbiva.R.layout.device_horizontal_seek_bar);
      sKeys.put("layout-sw600dp-normal/dialog_fragment_bluetooth_0", com.torvolio.robbiva.R.layout.dialog_fragment_bluetooth);
      sKeys.put("layout/dialog_fragment_bluetooth_0", com.torvolio.robbiva.R.layout.dialog_fragment_bluetooth);
      sKeys.put("layout-sw600dp-large/dialog_fragment_bluetooth_0", com.torvolio.robbiva.R.layout.dialog_fragment_bluetooth);
      sKeys.put("layout/dialog_fragment_mcube_new_firmware_upgrade_0", com.torvolio.robbiva.R.layout.dialog_fragment_mcube_new_firmware_upgrade);
      sKeys.put("layout/dialog_fragment_new_device_0", com.torvolio.robbiva.R.layout.dialog_fragment_new_device);
      sKeys.put("layout-sw600dp-large/dialog_fragment_remote_control_0", com.torvolio.robbiva.R.layout.dialog_fragment_remote_control);
      sKeys.put("layout/dialog_fragment_remote_control_0", com.torvolio.robbiva.R.layout.dialog_fragment_remote_control);
      sKeys.put("layout-sw600dp-normal/dialog_fragment_remote_control_0", com.torvolio.robbiva.R.layout.dialog_fragment_remote_control);
      sKeys.put("layout/dialog_tool_bar_0", com.torvolio.robbiva.R.layout.dialog_tool_bar);
      sKeys.put("layout/fragment_add_device_0", com.torvolio.robbiva.R.layout.fragment_add_device);
      sKeys.put("layout/fragment_center_finder_0", com.torvolio.robbiva.R.layout.fragment_center_finder);
      sKeys.put("layout/fragment_create_project_0", com.torvolio.robbiva.R.layout.fragment_create_project);
      sKeys.put("layout-sw600dp-normal/fragment_create_project_0", com.torvolio.robbiva.R.layout.fragment_create_project);
      sKeys.put("layout-sw600dp-large/fragment_create_project_0", com.torvolio.robbiva.R.layout.fragment_create_project);
      sKeys.put("layout/fragment_cube_02_error_0", com.torvolio.robbiva.R.layout.fragment_cube_02_error);
      // Insertion order within a layout's group does not matter, since each key is distinct; a
      // repeated key would overwrite the earlier value without error.
      sKeys.put("layout-sw600dp-normal/fragment_data_list_0", com.torvolio.robbiva.R.layout.fragment_data_list);
      sKeys.put("layout/fragment_data_list_0", com.torvolio.robbiva.R.layout.fragment_data_list);
      sKeys.put("layout-sw600dp-large/fragment_data_list_0", com.torvolio.robbiva.R.layout.fragment_data_list);
      sKeys.put("layout/fragment_drawing_0", com.torvolio.robbiva.R.layout.fragment_drawing);
      sKeys.put("layout-sw600dp-large/fragment_drawing_0", com.torvolio.robbiva.R.layout.fragment_drawing);
      sKeys.put("layout-sw600dp-normal/fragment_drawing_0", com.torvolio.robbiva.R.layout.fragment_drawing);
      sKeys.put("layout/fragment_horizontal_vertical_distance_0", com.torvolio.robbiva.R.layout.fragment_horizontal_vertical_distance);
      sKeys.put("layout/fragment_house_3d_0", com.torvolio.robbiva.R.layout.fragment_house_3d);
      sKeys.put("layout/fragment_laser_measurement_0", com.torvolio.robbiva.R.layout.fragment_laser_measurement);
      sKeys.put("layout/fragment_m_cube_device_properties_0", com.torvolio.robbiva.R.layout.fragment_m_cube_device_properties);
      sKeys.put("layout/fragment_main_0", com.torvolio.robbiva.R.layout.fragment_main);
      sKeys.put("layout/fragment_meazor_device_properties_0", com.torvolio.robbiva.R.layout.fragment_meazor_device_properties);
      sKeys.put("layout/fragment_my_devices_0", com.torvolio.robbiva.R.layout.fragment_my_devices);
      sKeys.put("layout/fragment_neo_ruler_device_properties_0", com.torvolio.robbiva.R.layout.fragment_neo_ruler_device_properties);
      sKeys.put("layout/fragment_neo_ruler_go_device_properties_0", com.torvolio.robbiva.R.layout.fragment_neo_ruler_go_device_properties);
      sKeys.put("layout/fragment_point_to_point_measurement_0", com.torvolio.robbiva.R.layout.fragment_point_to_point_measurement);
      sKeys.put("layout-sw600dp-normal/fragment_project_list_0", com.torvolio.robbiva.R.layout.fragment_project_list);
      sKeys.put("layout/fragment_project_list_0", com.torvolio.robbiva.R.layout.fragment_project_list);
      sKeys.put("layout-sw600dp-large/fragment_project_list_0", com.torvolio.robbiva.R.layout.fragment_project_list);
      sKeys.put("layout/fragment_project_list2_0", com.torvolio.robbiva.R.layout.fragment_project_list2);
      sKeys.put("layout/fragment_remote_control_menu_0", com.torvolio.robbiva.R.layout.fragment_remote_control_menu);
      sKeys.put("layout/fragment_select_image_0", com.torvolio.robbiva.R.layout.fragment_select_image);
      sKeys.put("layout/fragment_sidebar_left_0", com.torvolio.robbiva.R.layout.fragment_sidebar_left);
      sKeys.put("layout-sw600dp-normal/fragment_sidebar_left_0", com.torvolio.robbiva.R.layout.fragment_sidebar_left);
      sKeys.put("layout-sw600dp-large/fragment_sidebar_left_0", com.torvolio.robbiva.R.layout.fragment_sidebar_left);
      sKeys.put("layout/image_text_view_0", com.torvolio.robbiva.R.layout.image_text_view);
      sKeys.put("layout-sw600dp-large/item_attr_0", com.torvolio.robbiva.R.layout.item_attr);
      sKeys.put("layout-sw600dp-normal/item_attr_0", com.torvolio.robbiva.R.layout.item_attr);
      sKeys.put("layout/item_attr_0", com.torvolio.robbiva.R.layout.item_attr);
      sKeys.put("layout/item_connected_device_0", com.torvolio.robbiva.R.layout.item_connected_device);
      sKeys.put("layout/item_create_project_unit_0", com.torvolio.robbiva.R.layout.item_create_project_unit);
      sKeys.put("layout/item_custom_scale_0", com.torvolio.robbiva.R.layout.item_custom_scale);
      sKeys.put("layout/item_left_sidebar_recently_project_0", com.torvolio.robbiva.R.layout.item_left_sidebar_recently_project);
      sKeys.put("layout/item_local_device_0", com.torvolio.robbiva.R.layout.item_local_device);
      sKeys.put("layout/item_m_cube_quick_access_0", com.torvolio.robbiva.R.layout.item_m_cube_quick_access);
      sKeys.put("layout/item_project_0", com.torvolio.robbiva.R.layout.item_project);
      sKeys.put("layout/item_project_image_0", com.torvolio.robbiva.R.layout.item_project_image);
      sKeys.put("layout/item_recently_project_0", com.torvolio.robbiva.R.layout.item_recently_project);
      sKeys.put("layout/item_scale_unit_0", com.torvolio.robbiva.R.layout.item_scale_unit);
      sKeys.put("layout/item_search_device_0", com.torvolio.robbiva.R.layout.item_search_device);
      sKeys.put("layout/item_sub_menu_0", com.torvolio.robbiva.R.layout.item_sub_menu);
      sKeys.put("layout/item_sub_tool_0", com.torvolio.robbiva.R.layout.item_sub_tool);
      sKeys.put("layout/m_cube_quick_access_view_0", com.torvolio.robbiva.R.layout.m_cube_quick_access_view);
      sKeys.put("layout/neo_ruler_custom_scale_step_1_0", com.torvolio.robbiva.R.layout.neo_ruler_custom_scale_step_1);
      sKeys.put("layout/neo_ruler_custom_scale_step_2_0", com.torvolio.robbiva.R.layout.neo_ruler_custom_scale_step_2);
      sKeys.put("layout/neo_ruler_custom_scale_step_3_0", com.torvolio.robbiva.R.layout.neo_ruler_custom_scale_step_3);
      sKeys.put("layout/neo_ruler_go_measure_calibration_step_1_0", com.torvolio.robbiva.R.layout.neo_ruler_go_measure_calibration_step_1);
      sKeys.put("layout/neo_ruler_go_measure_calibration_step_2_0", com.torvolio.robbiva.R.layout.neo_ruler_go_measure_calibration_step_2);
      sKeys.put("layout/neo_ruler_go_measure_calibration_step_3_0", com.torvolio.robbiva.R.layout.neo_ruler_go_measure_calibration_step_3);
      sKeys.put("layout/neo_ruler_go_measure_calibration_step_3_error_0", com.torvolio.robbiva.R.layout.neo_ruler_go_measure_calibration_step_3_error);
      sKeys.put("layout/neo_ruler_go_measure_calibration_step_start_0", com.torvolio.robbiva.R.layout.neo_ruler_go_measure_calibration_step_start);
      sKeys.put("layout/part_alter_ble_name_0", com.torvolio.robbiva.R.layout.part_alter_ble_name);
      sKeys.put("layout/part_data_edit_cube_0", com.torvolio.robbiva.R.layout.part_data_edit_cube);
      sKeys.put("layout/part_data_edit_line_0", com.torvolio.robbiva.R.layout.part_data_edit_line);
      sKeys.put("layout-sw600dp-normal/part_main_menu_0", com.torvolio.robbiva.R.layout.part_main_menu);
      sKeys.put("layout/part_main_menu_0", com.torvolio.robbiva.R.layout.part_main_menu);
      sKeys.put("layout-sw600dp-large/part_main_menu_0", com.torvolio.robbiva.R.layout.part_main_menu);
      // The three part_operation tags all give the same resource id, so getLayoutId cannot tell
      // the variants apart; only getDataBinder, through its own tag comparison, selects a variant
      // class.
      sKeys.put("layout-sw600dp-normal/part_operation_0", com.torvolio.robbiva.R.layout.part_operation);
      sKeys.put("layout/part_operation_0", com.torvolio.robbiva.R.layout.part_operation);
      sKeys.put("layout-sw600dp-large/part_operation_0", com.torvolio.robbiva.R.layout.part_operation);
      sKeys.put("layout/popup_drawing_0", com.torvolio.robbiva.R.layout.popup_drawing);
      sKeys.put("layout-sw600dp-normal/popup_drawing_0", com.torvolio.robbiva.R.layout.popup_drawing);
      sKeys.put("layout-sw600dp-large/popup_drawing_0", com.torvolio.robbiva.R.layout.popup_drawing);
      sKeys.put("layout/popup_edit_3d_height_0", com.torvolio.robbiva.R.layout.popup_edit_3d_height);
      sKeys.put("layout/popup_edit_data_0", com.torvolio.robbiva.R.layout.popup_edit_data);
      sKeys.put("layout-sw600dp-large/popup_element_0", com.torvolio.robbiva.R.layout.popup_element);
      sKeys.put("layout-sw600dp-normal/popup_element_0", com.torvolio.robbiva.R.layout.popup_element);
      sKeys.put("layout/popup_element_0", com.torvolio.robbiva.R.layout.popup_element);
      sKeys.put("layout/popup_element_angle_0", com.torvolio.robbiva.R.layout.popup_element_angle);
      sKeys.put("layout-sw600dp-normal/popup_menus_0", com.torvolio.robbiva.R.layout.popup_menus);
      sKeys.put("layout/popup_menus_0", com.torvolio.robbiva.R.layout.popup_menus);
      sKeys.put("layout-sw600dp-large/popup_menus_0", com.torvolio.robbiva.R.layout.popup_menus);
      sKeys.put("layout/popup_scale_unit_0", com.torvolio.robbiva.R.layout.popup_scale_unit);
      sKeys.put("layout/popup_tool_0", com.torvolio.robbiva.R.layout.popup_tool);
      sKeys.put("layout/sub_tool_0", com.torvolio.robbiva.R.layout.sub_tool);
      // Last entry. A new layout needs a key here as well as a LAYOUT_ constant, an
      // INTERNAL_LAYOUT_ID_LOOKUP entry and a switch case, so that lookups in both directions
      // cover it.
      sKeys.put("layout/vertical_seek_bar_0", com.torvolio.robbiva.R.layout.vertical_seek_bar);
    }
  }
}
