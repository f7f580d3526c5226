package com.lemon.dataprovider.db;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Gathers numeric ids from comma separated id texts and writes them as the list of an SQL
 * "in" clause, for example "(3,5,8)". Each id appears once, in the order first seen; tokens that
 * are not numbers are dropped, so the clause holds only numbers.
 */
public class InClauseBuilder {
    private final Set<Long> ids = new LinkedHashSet<>();

    public InClauseBuilder append(String idsText) {
        if (idsText != null) {
            for (String token : idsText.split(",")) {
                try {
                    ids.add(Long.parseLong(token.trim()));
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
        }
        return this;
    }

    public String toInClause() {
        StringBuilder builder = new StringBuilder("(");
        for (Long id : ids) {
            if (builder.length() > 1) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.append(')').toString();
    }
}
