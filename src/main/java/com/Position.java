package com;

public class Position {

  // X offset
  public float offsetX = 0;

  // Y offset
  public float offsetY = 0;

  // Whether the position is pinned
  public boolean pinned = false;
}
