/*
 * A list row for a sectioned adapter: one constructor makes a header row with a title, and the
 * other wraps an Operation as a content row.
 */
package com.elviren.app.locator.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class OperationSection extends SectionEntity<Operation> {

    public OperationSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public OperationSection(Operation operation) {
        super(operation);
    }

}
