package com;

/** The compact font that owns Extent; nothing uses it. */
class Location {
}
