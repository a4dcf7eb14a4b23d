/*
 * Routes DataBindingUtil's lookups to the app's own mapper, which the constructor adds to the
 * merged mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it merges the app's own mapper, as the data-binding
 * compiler would write it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brinevo.orangevideo.DataBinderMapperImpl());
    }
}
