package com;

/** Opaque flags the code tests; nothing sets them. */
final class dmc { static int db; }
