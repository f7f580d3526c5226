/*
 * Publishes list and item events as FeedEventPayload values in FeedEventState, one field per kind;
 * each setter replaces only its own field with a new payload.
 */
package com.mimenix.feedx.main.model

import com.bytedance.jedi.arch.JediViewModel
import com.mimenix.feedx.ListType
import javax.inject.Inject

class FeedEventViewModel @Inject constructor()
    : JediViewModel<FeedEventState>() {

    // Initial state of the view model
    override fun Ds() = FeedEventState()

    /**
     * When only the flag is given, the defaults fill in the rest: setListEvent(true) stores (true,
     * DEFAULT, 0).
     */
    fun setListEvent(
        flag: Boolean,
        listType: ListType = ListType.DEFAULT,
        id: Long = 0L
    ) {

        c {

            copy(
                listEvent = FeedEventPayload(
                    flag,
                    listType,
                    id
                )
            )
        }
    }

    /**
     * This payload is built from type, id and position, a different argument shape from the list
     * event's flag, type and id.
     */
    fun setItemEvent(listType: ListType, id: Long, position: Long) {
        c {
            copy(
                itemEvent = FeedEventPayload(
                    listType,
                    id,
                    position
                )
            )
        }
    }
}
