package com;

/** The cache that owns ReferenceHolder; nothing uses it. */
class Container {
}
