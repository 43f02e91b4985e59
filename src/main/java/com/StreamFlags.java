package com;

/** Opaque flags the code tests; nothing sets them. */
final class StreamFlags { static boolean flag; }
