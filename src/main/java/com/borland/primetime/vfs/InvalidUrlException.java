package com.borland.primetime.vfs;

/**
 * Thrown when a Url names no usable file: an illegal file name, or a Url of the wrong kind for the
 * request (e.g. a project asked for a file that is not a project file).
 */
public class InvalidUrlException extends Exception
{
  public InvalidUrlException(String message)
  {
    super(message);
  }
}
