/*
 * Adds the app's own binding mapper to the merged one, so DataBindingUtil can find the app's
 * layouts.
 */
package androidx.databinding;

/** DataBindingUtil instantiates this class; the data binding compiler normally generates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cn.sd.ld.DataBinderMapperImpl());
    }
}
