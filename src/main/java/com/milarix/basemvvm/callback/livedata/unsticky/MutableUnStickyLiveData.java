package com.milarix.basemvvm.callback.livedata.unsticky;

/**
 * The writable form of UnStickyLiveData. Written in Java so that Kotlin callers can assign
 * {@code liveData.value = x}, as with MutableLiveData.
 */
public class MutableUnStickyLiveData<T> extends UnStickyLiveData<T> {

    public MutableUnStickyLiveData() {
        super();
    }

    public MutableUnStickyLiveData(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
