package com.lemon.dataprovider.db

import org.junit.Assert.assertEquals
import org.junit.Test

class InClauseBuilderTest {

    @Test
    fun idsAreListedOnceInFirstSeenOrderAndTextIsDropped() {
        val clause = InClauseBuilder().append("3,5").append(" 5 ,8,x);drop").append(null).toInClause()

        assertEquals("(3,5,8)", clause)
        assertEquals("()", InClauseBuilder().toInClause())
    }
}
