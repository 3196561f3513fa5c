// Stand-in for the data-binding runtime's DataBinderMapper base class (the runtime library is not
// served here): a mapper turns an inflated layout into its generated binding.
package app.logging;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public abstract class LogLevel {
    public abstract ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinderForViews(BindingComponent bindingComponent, View[] views, int layoutId);

    /** The mappers of the libraries this one depends on. */
    public List<LogLevel> getDataBinderMappers() {
        return Collections.emptyList();
    }
}
