package com.talmefen.app.idcard

// 录制状态枚举
enum class RecordState {
    /**
     * Only resetRecordUi sets IDLE; recording events set the other two states.
     */
    IDLE,        // 空闲状态
    RECORDING,   // 录制中
    FINALIZED    // 录制完成
}
