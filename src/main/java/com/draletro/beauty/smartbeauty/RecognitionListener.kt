/*
 * Declares a listener interface that currently has no members to implement.
 */
package com.draletro.beauty.smartbeauty

interface RecognitionListener {
}
