/*
 * Groups versioned policies with string settings; the enable flag defaults to off.
 */
package com.lm.components.disk.dm.model.policy

data class PolicyContract constructor(
    val enable: Boolean = false,
    val policy: List<Policy>,
    val config: Map<String, String>,
    val version: Int
)
