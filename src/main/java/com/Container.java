package com;

/** The cache that owns ReferenceHolder; no job reaches it. */
class Container {
}
