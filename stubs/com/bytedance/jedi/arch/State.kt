/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library, which no
 * registry serves): a view model state. States are immutable data classes that view models
 * replace with copies.
 */
package com.bytedance.jedi.arch

interface State

/** The state type under the name some of the feed's files use. */
typealias JediState = State
