/*
 * Stand-in for the androidx.databinding runtime's DataBinderMapper (databinding-runtime is not
 * served at a usable version here): only the members this app's generated mapper overrides.
 *
 * A mapper turns a layout id plus its inflated root view(s) into the generated binding class, and
 * maps the folder-qualified root tag ("layout/xxx_0") back to the layout id.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public DataBinderMapper() {
    }

    /** The binding for a layout with a single root view, or null if this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout (a merge) that inflated several root views, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag such as "layout/item_tail_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** The BR property name for an id, or null. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
