package com.ss.android.adwebview.pay.session;

/**
 * Immutable pair used by PayInfo.parse to build the signing string; a null name is rejected, and a
 * null value would be appended as "null".
 */
class NameValuePair implements Cloneable {
    private final String name;

    private final String value;

    /**
     * Default Constructor taking a name and a value. The value may
     * be null.
     *
     * @param name The name.
     * @param value The value.
     */
    public NameValuePair(final String name, final String value) {
        super();
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    /**
     * Returns the name.
     *
     * @return String name The name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the value.
     *
     * @return String value The current value.
     */
    public String getValue() {
        return this.value;
    }
}
