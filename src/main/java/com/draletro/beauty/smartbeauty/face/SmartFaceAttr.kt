package com.draletro.beauty.smartbeauty.face

/**
 * @param isFemale            是否女性
 * @param faceWidth           人脸横向宽度
 * @param faceLong            人脸纵向长度
 * @param faceRatio           人脸长宽比
 * @param foreHead            前额长度
 * @param eyeBrowDist         两眉间的距离
 * @param chin                下颌宽度
 * @param eye                 眼睛
 * @param eyeShape            眼睛的形状
 * @param eyeDist             两眼之间的距离
 * @param noseWidth           鼻子宽度
 * @param mouthWidth          嘴唇宽度
 * @param wrinkle             皱纹程度
 * @param eyeBag              眼袋程度
 */
data class SmartFaceAttr(
        val isFemale: Boolean,
        val faceWidth: Float,
        val faceLong: Float,
        val faceRatio: Float,
        val foreHead: Float,
        val eyeBrowDist: Float,
        val chin: Float,
        val eye: Float,
        val eyeShape: Float,
        val eyeDist: Float,
        val noseWidth: Float,
        val mouthWidth: Float,
        private val wrinkle: Float,
        private val eyeBag: Float
)
