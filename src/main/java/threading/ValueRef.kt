/*
 * Lets a ValueHolder be used as a property, forwarding to get and set.
 */
package threading

var <T> ValueHolder<T>.`value`: T
    get() = this.get()
    set(value) {
        this.set(value)
    }
