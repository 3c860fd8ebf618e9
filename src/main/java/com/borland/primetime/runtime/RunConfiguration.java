package com.borland.primetime.runtime;

/**
 * A run configuration of a project (property group "runtime.N"): RUNNABLE_TYPE names the runner
 * class that runs it.
 */
public class RunConfiguration {
  public static final RunProperty RUNNABLE_TYPE = new RunProperty("RunnableType");
}
