/*
 * Marker interface with no members; SlardarManager.start stores an instance of it.
 */
package com.lm.components.report2

interface AlogSink
