package com;

/** The name table that owns SortKey; no job reaches it. */
class Document {
}
