package com;

/** What a cache record of ReferenceHolder holds; no job reaches it. */
class Attachment {
}
