/*
 * Stand-in for an analytics event of the library that MainActivity logs through, under its
 * shortened name (not served by any registry).
 */
package com.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public final class s {
    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public s(String name) {
        this.name = name;
    }

    /** Adds an attribute. */
    public s a(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
