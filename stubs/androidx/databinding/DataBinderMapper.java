// Stand-in for the androidx.databinding runtime, which is not served on Maven Central here.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns a layout resource id and its inflated views into the binding object for that layout.
 * Every module with binding layouts has one; a mapper answers null or 0 for what it does not know.
 */
public abstract class DataBinderMapper {

    /** Binding for a layout with a single root view, or null when the layout is not known here. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** Binding for a layout whose root is a merge tag, so it has several root views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    /** Layout resource id for a root tag such as "layout/name_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** Name of a binding property id, or null when unknown. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of other modules this one relies on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
