package com;

/** Opaque flags the code tests; nothing sets them. */
final class LookupFlags { static int flag; }
