/*
 * Holds the logging settings that LogInitializer passes to the logging library. Instances come
 * only from Builder, whose build copies every builder field into a new LogConfig. Only the
 * directory, file size and block size have setters, so the other fields always keep the builder
 * defaults: buffer size 0, prefix null, console logging on, three days, encryption on, version -1.
 * The defaults on LogConfig's own fields are therefore never seen by callers.
 */
package com.lm.components.log

class LogConfig private constructor() {

    var bufferSize : Int = 0 //缓冲队列大小
    var maxFileSize : Int = 0 //单个日志文件大小，默认 20M
    var maxBlockSize = 0 // 数据块大小
    var namePrefix: String? = null
    var logDirPath: String? = null // 日志文件夹路径
    var consoleLogEnabled = false //是否在 Console 中打印log
    var keepDays = 0 //保留日志天数，默认 3天
    var isEncrypt = false //是否加密日志
    var versionCode = -1 //版本号

    class Builder {
        private var bufferSize : Int = 0
        /**
         * 20 * 1024 * 1024 = 20,971,520 bytes; LogInitializer passes this value as the library's
         * maximum file size.
         */
        private var maxFileSize : Int = 20 * 1024 * 1024
        /**
         * 2 * 1024 * 1024 = 2,097,152; LogInitializer hands maxBlockSize, not bufferSize, to
         * setMaxBufferSize.
         */
        private var maxBlockSize : Int = 2 * 1024 * 1024
        private var namePrefix: String? = null
        private var logDirPath: String? = null
        private var consoleLogEnabled:Boolean = true
        private var keepDays:Int = 3
        private var encrypt:Boolean = true
        private var versionCode:Int = -1 //版本号


        fun setLogDirPath(logDirPath: String?): Builder {
            this.logDirPath = logDirPath
            return this
        }

        fun setMaxFileSize(maxFileSize: Int): Builder {
            this.maxFileSize = maxFileSize
            return this
        }

        fun setMaxBlockSize(maxBlockSize: Int): Builder {
            this.maxBlockSize = maxBlockSize
            return this
        }

        /**
         * 创建该配置实例
         */
        fun build(): LogConfig {
            val config = LogConfig()
            config.versionCode = versionCode
            config.maxFileSize = maxFileSize
            config.maxBlockSize = maxBlockSize
            config.namePrefix = namePrefix
            config.bufferSize = bufferSize
            config.logDirPath = logDirPath
            config.consoleLogEnabled = consoleLogEnabled
            config.isEncrypt = encrypt
            config.keepDays = keepDays
            return config
        }
    }

}
