package com;

/** Opaque flags the code tests; nothing sets them. */
final class ControlFlags { static int state, guardLevel, level; }
