/*
 * Mutable holder that lets a method pass a value back through an argument.
 */
package com.cymevel.wow;

public class ByReference<T> {

    public T value;

    public ByReference() {
    }

    public ByReference(T value) {
        this.value = value;
    }
}
