package com.borland.primetime.util;

/**
 * Thrown to refuse a change (closing, leaving a page, saving...). The message, when there is one,
 * tells the user why.
 */
public class VetoException extends Exception {
  public VetoException() {
  }

  public VetoException(String message) {
    super(message);
  }
}
