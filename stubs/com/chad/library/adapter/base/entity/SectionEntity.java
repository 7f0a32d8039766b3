/*
 * Small working replacement for SectionEntity of BaseRecyclerViewAdapterHelper
 * (com.chad.library.adapter.base.entity), a library that no package registry serves. Written
 * from the app's callers: a row is either a section header with a title or an item wrapping t.
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
