package androidx.databinding;

/**
 * The data-binding compiler generates this class in each app; DataBindingUtil creates it by name.
 * It merges the app's own mapper, which lists the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alroro.app.DataBinderMapperImpl());
    }
}
