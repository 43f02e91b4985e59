package com;

/** Opaque flags the code tests; nothing sets them. */
final class Config { static int flags, mode; }
