/*
 * Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data binding
 * compiler generates into every app using data binding (no such class is committed in this tree,
 * and the compiler is not run here).
 *
 * It merges the mappers of the modules that have binding layouts: the committed, generated
 * ru.privitro.wrs.lib.DataBinderMapperImpl, which itself lists the base-adapters library mapper
 * as a dependency. DataBindingUtil asks this mapper for every layout.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new ru.privitro.wrs.lib.DataBinderMapperImpl());
    }
}
