/*
 * Holds a value and an attachment for a fixed owning container.
 */
package com;

class ReferenceHolder {

    Object value;

    Attachment attachment;

    final Container owner;

    ReferenceHolder(Container owner) {
        this.owner = owner;
    }
}
