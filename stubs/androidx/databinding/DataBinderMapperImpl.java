/* Stand-in for the app-level mapper that the data-binding compiler generates as
 * androidx.databinding.DataBinderMapperImpl: it merges the mappers of the app's data-binding
 * modules (here the disk manager's UI). */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lm.components.disk.dm.ui.DataBinderMapperImpl());
    }
}
