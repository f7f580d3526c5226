package com.bytedance.corecamera.ui.view

/**
 * Adds no members of its own and only names the ControlBarItem contract.
 */
interface ControlBarCallback : ControlBarItem
