/*
 * Declares no members and serves as the type of the context that ContextHolder stores.
 */
package com.draletro.beauty.config3

interface EditContext {
}
