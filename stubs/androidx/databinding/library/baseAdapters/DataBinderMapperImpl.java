// Stand-in for the data-binding base-adapters library's mapper (not served here); that library has
// no layouts, so it binds none.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.logging.BindingComponent;
import app.logging.LogLevel;

public class DataBinderMapperImpl extends LogLevel {
    @Override
    public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinderForViews(BindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
}
