/*
 * Declares an empty GroupType annotation retained only in source, so nothing reaches runtime.
 */
package com.draletro.beauty.rejected;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IRejectedWasteFilm {
    @Retention(RetentionPolicy.SOURCE)
    @interface GroupType {
    }
}
