package com;

/** Opaque flags the code tests; nothing sets them. */
final class Switches { static boolean active; }
