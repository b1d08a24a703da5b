/*
 * Android ViewModel that declares a log tag and one private integer LiveData field, and exposes no
 * methods.
 */
package com.torvolio.robbiva.module.main.drawing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DrawingVM extends ViewModel {

    private static final String TAG = DrawingVM.class.getSimpleName();

    private MutableLiveData<Integer> clickMenu;

}
