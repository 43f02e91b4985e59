package com;

/** The name table that owns SortKey; nothing uses it. */
class Document {
}
