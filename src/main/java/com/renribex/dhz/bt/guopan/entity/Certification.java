/*
 * Holds two boolean flags, isCallback and value, both set by the constructor and changeable
 * afterwards through the setters; the class does nothing beyond storing them.
 */
package com.renribex.dhz.bt.guopan.entity;

public class Certification {
    private boolean isCallback;
    private boolean value;

    public boolean isCallback() {
        return isCallback;
    }

    public void setCallback(boolean callback) {
        isCallback = callback;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public Certification(boolean isCallback, boolean value) {
        this.isCallback = isCallback;
        this.value = value;
    }
}
