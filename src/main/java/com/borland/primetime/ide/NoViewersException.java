package com.borland.primetime.ide;

/**
 * Thrown when a node is opened that no registered NodeViewerFactory can display.
 */
public class NoViewersException extends Exception
{
  public NoViewersException(String message)
  {
    super(message);
  }
}
