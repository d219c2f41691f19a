// Stand-in for androidx.databinding.DataBinderMapper: turns an inflated layout into its binding.
// com.ia.helper.DataBinderMapperImpl overrides these three methods under their short names.
package androidx.databinding;

import android.view.View;

import java.util.List;

public abstract class DataBinderMapper {

    /**
     * The mappers of the libraries this mapper depends on; they are asked too.
     */
    public abstract List<DataBinderMapper> a();

    /**
     * The binding for a layout whose root is view, or null when this mapper does not know the
     * layout.
     */
    public abstract ViewDataBinding b(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * The binding for a layout inflated as several top-level views (a merge layout), or null.
     */
    public abstract ViewDataBinding c(DataBindingComponent bindingComponent, View[] views, int layoutId);
}
