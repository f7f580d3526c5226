/*
 * Declares AdItem as an empty class with no members.
 */
package com.draletro.beauty.libadbanner.model

class AdItem
