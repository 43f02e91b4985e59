package com;

/** The content-stream parser that owns CloneableState; nothing uses it. */
class Mapper {
}
