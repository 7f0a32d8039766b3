package androidx.databinding;

/**
 * The aggregator that DataBindingUtil loads by name: the app's mapper first, then the mapper of
 * the databinding adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elviren.app.locator.DataBinderMapperImpl());
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
