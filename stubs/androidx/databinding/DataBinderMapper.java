// Stand-in for androidx.databinding.DataBinderMapper: turns an inflated layout into its binding.
// com.ia.helper.DataBinderMapperImpl overrides these three methods.
package androidx.databinding;

import android.view.View;

import java.util.List;

public abstract class DataBinderMapper {

    /**
     * The mappers of the libraries this mapper depends on; they are asked too.
     */
    public abstract List<DataBinderMapper> collectDependencies();

    /**
     * The binding for a layout whose root is view, or null when this mapper does not know the
     * layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * The binding for a layout inflated as several top-level views (a merge layout), or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);
}
