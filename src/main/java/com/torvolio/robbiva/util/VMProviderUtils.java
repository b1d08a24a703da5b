/*
 * Returns the owner's ViewModel of the given class, creating it through its no-argument
 * constructor with NewInstanceFactory.
 */
package com.torvolio.robbiva.util;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class VMProviderUtils {
    public static <T extends ViewModel> T get(ViewModelStoreOwner owner, Class<T> modelClass) {
        return new ViewModelProvider(owner,
                new ViewModelProvider.NewInstanceFactory())
                .get(modelClass);
    }
}
