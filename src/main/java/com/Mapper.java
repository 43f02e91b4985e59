package com;

/** The content-stream parser that owns CloneableState; no job reaches it. */
class Mapper {
}
