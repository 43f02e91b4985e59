package com;

/** What a cache record of ReferenceHolder holds; nothing uses it. */
class Attachment {
}
