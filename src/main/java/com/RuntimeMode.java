package com;

/** Opaque flags the code tests; nothing sets them. */
final class RuntimeMode { static int level; }
