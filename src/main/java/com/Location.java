package com;

/** The compact font that owns Extent; no job reaches it. */
class Location {
}
