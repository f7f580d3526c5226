/*
 * Pairs a track index with its item view, which may be null.
 */
package com.mimenix.multitrack

data class TrackParams(val trackIndex: Int, val holder: TrackItemView?)
