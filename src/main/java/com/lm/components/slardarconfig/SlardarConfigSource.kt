/*
 * Declares SlardarConfigSource as an AlogSink with no members of its own.
 */
package com.lm.components.slardarconfig

import com.lm.components.report2.AlogSink

class SlardarConfigSource : AlogSink
