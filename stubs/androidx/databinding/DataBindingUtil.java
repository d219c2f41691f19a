// Stand-in for androidx.databinding.DataBindingUtil: inflates a layout or sets it as an
// activity's content, then binds it through the app's mapper (DataBinderMapperImpl).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static DataBinderMapper mapper;

    // The component handed to every binding; the app's Kotlin bindings take it as non-null.
    private static final DataBindingComponent DEFAULT_COMPONENT = new DataBindingComponent() {
    };

    private DataBindingUtil() {
    }

    // Built on first use, so the app's layout table is read only when a layout is bound.
    private static synchronized DataBinderMapper getMapper() {
        if (mapper == null) {
            mapper = new DataBinderMapperImpl();
        }
        return mapper;
    }

    /**
     * Inflates layoutId and returns its binding, or null when no mapper knows the layout. With
     * attachToParent the views are added to parent and the binding covers the added ones.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(DEFAULT_COMPONENT, parent, startChildren, layoutId);
        }
        // Both paths bind with this stub's non-null empty component, while the library passes its
        // default component, which stays null until setDefaultComponent is called.
        return (T) bind(DEFAULT_COMPONENT, view, layoutId);
    }

    /**
     * Sets layoutId as the activity's content view and returns its binding, or null when no mapper
     * knows the layout.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View decorView = activity.getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        return bindToAddedViews(DEFAULT_COMPONENT, contentView, 0, layoutId);
    }

    // Binds one inflated root; used for included layouts by ViewDataBinding.mapBindings too.
    static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return getMapper().getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component,
            ViewGroup parent, int startChildren, int layoutId) {
        int endChildren = parent.getChildCount();
        int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            return (T) bind(component, parent.getChildAt(endChildren - 1), layoutId);
        }
        View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return (T) getMapper().getDataBinder(component, children, layoutId);
    }
}
