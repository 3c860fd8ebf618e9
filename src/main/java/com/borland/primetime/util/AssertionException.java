package com.borland.primetime.util;

/**
 * Thrown when the program finds itself in a state its code rules out.
 */
public class AssertionException extends RuntimeException {
  public AssertionException() {
  }

  public AssertionException(String message) {
    super(message);
  }
}
