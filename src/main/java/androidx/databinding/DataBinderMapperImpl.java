package androidx.databinding;

/**
 * DataBindingUtil does {@code new androidx.databinding.DataBinderMapperImpl()}: the data-binding
 * compiler generates this class into the app (the runtime does not ship it); it adds the app's
 * module mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talmefen.app.DataBinderMapperImpl());
    }
}
