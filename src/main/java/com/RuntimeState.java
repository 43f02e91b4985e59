package com;

/** Opaque flags the code tests; nothing sets them. */
final class RuntimeState { static int mode; }
