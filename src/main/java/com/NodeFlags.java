package com;

/** Opaque flags the code tests; nothing sets them. */
final class NodeFlags { static int mode; }
