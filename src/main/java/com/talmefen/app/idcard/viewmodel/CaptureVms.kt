package com.talmefen.app.idcard.viewmodel

import com.milarix.basemvvm.base.viewmodel.BaseViewModel

/** The capture screens keep their state in the activity; these view models hold nothing. */
class FrontIdCardVm : BaseViewModel()

class BackIdCardVm : BaseViewModel()

class BareheadedCaptureVm : BaseViewModel()

class IdCardUploadVm : BaseViewModel()

class VideoRecordVm : BaseViewModel()
