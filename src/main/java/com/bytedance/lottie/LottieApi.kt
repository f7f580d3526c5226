/*
 * Declares an interface that extends FrameSize and adds no members of its own.
 */
package com.bytedance.lottie

interface LottieApi : FrameSize {
}
