package com.milarix.basemvvm.callback.livedata.unsticky

/**
 * The writable form of UnStickyLiveData.
 */
class MutableUnStickyLiveData<T> : UnStickyLiveData<T> {

    constructor() : super()
    constructor(value: T) : super(value)

    public override fun setValue(value: T) {
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        super.postValue(value)
    }
}
