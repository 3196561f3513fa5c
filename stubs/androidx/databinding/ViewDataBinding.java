// Stand-in for the data-binding runtime's ViewDataBinding (the runtime library is not served here):
// inflates a layout, finds its generated binding through the app's mapper, and maps tagged views.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private static DataBinderMapper mapper;

    private final View mRoot;

    /**
     * Both the component and localFieldCount go unused here, while the library keeps the component
     * and allocates observers for that many fields.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Binds at once; there is no frame scheduler to defer to. */
    protected void requestRebind() {
        executePendingBindings();
    }

    /** No observers are registered with this stand-in, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    public static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        // Here only the parent's last child is bound and a null parent throws, while the library
        // binds every view the inflation added, or the returned view when the parent is null.
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(inflater.getContext().getPackageName(), (DataBindingComponent) bindingComponent, root, layoutId);
    }

    /** Asks the app's generated mapper (<package>.DataBinderMapperImpl), then the mappers it names. */
    static ViewDataBinding bind(String appPackage, DataBindingComponent component, View root, int layoutId) {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName(appPackage + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data binder mapper in " + appPackage, e);
            }
        }
        ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
        if (binding == null) {
            for (DataBinderMapper dependency : mapper.getDataBinderMappers()) {
                binding = dependency.getDataBinder(component, root, layoutId);
                if (binding != null) {
                    break;
                }
            }
        }
        return binding;
    }

    /**
     * Index 0 is the root; a view tagged "binding_N" goes to index N, and a view with an id listed in
     * viewIdIndices to that index.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            SparseIntArray viewIdIndices) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewIdIndices, true);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewIdIndices, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (!isRoot && tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (!isRoot && view.getId() != View.NO_ID && viewIdIndices != null) {
            index = viewIdIndices.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewIdIndices, false);
            }
        }
    }
}
