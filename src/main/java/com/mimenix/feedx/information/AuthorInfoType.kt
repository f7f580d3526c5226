package com.mimenix.feedx.information

/** The field of an author's profile that an edit changes. */
enum class AuthorInfoType {
    NONE,
    UPDATE_NAME,
    UPDATE_DESCRIPTION,
    UPDATE_AVATAR_URI,
    UPDATE_UNIQUE_ID
}
