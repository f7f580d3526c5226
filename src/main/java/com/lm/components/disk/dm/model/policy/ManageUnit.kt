package com.lm.components.disk.dm.model.policy

/**
 * @Description 管理的单位
 */
enum class ManageUnit {
    /**
     * 应用当前目录
     */
    CURRENT,

    /**
     * 应用子目录
     */
    SUB_DIR,

    /**
     * 自身目录下面的文件
     */
    SUB_FILE,
}
